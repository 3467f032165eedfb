/*
 * Process-wide singleton that exposes an EventRegistry and counts resume calls. Only the first
 * resume acts: if paused is still set it dispatches ON_RESUME and clears the flag, otherwise it
 * cancels pendingCallback on handler.
 */
package unnamed;

import android.os.Handler;

public final class LifecycleObserverImpl implements EventRegistryOwner {
    public static final LifecycleObserverImpl INSTANCE = new LifecycleObserverImpl();
    public int count;
    public int resumeCount;
    public Handler handler;
    public boolean paused = true;
    public boolean stopped = true;
    public final EventRegistry registry = new EventRegistry(this);
    public final ActionRunnable pendingCallback = new ActionRunnable(3, this);
    public final OwnerCallback listener = new OwnerCallback(19, this);

    @Override
    public final EventRegistry getRegistry() {
        return registry;
    }

    // On the first resume, either report ON_RESUME or cancel the pending callback
    public final void resume() {
        // Later resumes only raise the count. handler must be non-null if paused is already false
        // at the first call.
        if (++resumeCount == 1) {
            if (this.paused) {
                registry.handleEvent(LifecycleEvent.ON_RESUME);
                this.paused = false;
                return;
            }
            this.handler.removeCallbacks(pendingCallback);
        }
    }
}
