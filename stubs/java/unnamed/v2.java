// Stand-in for kotlinx.coroutines' BlockingEventLoop: an event loop bound to one thread.
package unnamed;

public final class v2 extends la {
    public final Thread thread;

    public v2(Thread thread) {
        this.thread = thread;
    }
}
