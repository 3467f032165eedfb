package unnamed;

public abstract class ThreadLocalContext {
    public static final ThreadLocal contextHolder = new ThreadLocal();

    // Returns this thread's instance, creating it on first use
    public static la currentContext() {
        ThreadLocal threadLocal = contextHolder;
        la laVar = (la) threadLocal.get();
        if (laVar == null) {
            // Bound to the calling thread; later calls on that thread return this same object.
            laVar = new v2(Thread.currentThread());
            threadLocal.set(laVar);
        }
        return laVar;
    }
}
