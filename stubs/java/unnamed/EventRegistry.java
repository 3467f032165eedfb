// Stand-in for androidx.lifecycle's LifecycleRegistry: keeps the last event it was given.
package unnamed;

public final class EventRegistry {
    public final EventRegistryOwner owner;
    public LifecycleEvent current;

    public EventRegistry(EventRegistryOwner owner) {
        this.owner = owner;
    }

    public void handleEvent(LifecycleEvent event) {
        this.current = event;
    }
}
