/*
 * Base Runnable that gives subclasses a mutable long interval and a repeat flag.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
    public long interval;

    public boolean repeat;

    public TimedRunnable(long interval, boolean repeat) {
        this.interval = interval;
        this.repeat = repeat;
    }
}
