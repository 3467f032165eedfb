// Stand-in for a kotlinx.coroutines context, known by its name.
package unnamed;

public final class CoroutineContextData {
    public final String name;

    public CoroutineContextData(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
