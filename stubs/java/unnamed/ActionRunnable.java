// Stand-in for the process lifecycle's delayed pause: marks its owner paused and reports ON_PAUSE.
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        LifecycleObserverImpl owner = (LifecycleObserverImpl) target;
        owner.paused = true;
        owner.registry.handleEvent(LifecycleEvent.ON_PAUSE);
    }
}
