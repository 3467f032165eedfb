// Stand-in for kotlinx.coroutines' BlockingEventLoop: an event loop bound to one thread.
package unnamed;

public final class BlockingEventLoop extends EventLoop {
    public final Thread thread;

    public BlockingEventLoop(Thread thread) {
        this.thread = thread;
    }
}
