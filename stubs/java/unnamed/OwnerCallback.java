// Stand-in for the process lifecycle's activity callback: keeps its owner.
package unnamed;

public final class OwnerCallback {
    public final int kind;
    public final Object owner;

    public OwnerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
