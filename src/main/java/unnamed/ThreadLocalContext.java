package unnamed;

public abstract class ThreadLocalContext {
    public static final ThreadLocal contextHolder = new ThreadLocal();

    // Returns this thread's instance, creating it on first use
    public static EventLoop currentContext() {
        EventLoop eventLoop = (EventLoop) contextHolder.get();
        if (eventLoop == null) {
            // Bound to the calling thread; later calls on that thread return this same object.
            eventLoop = new BlockingEventLoop(Thread.currentThread());
            contextHolder.set(eventLoop);
        }
        return eventLoop;
    }
}
