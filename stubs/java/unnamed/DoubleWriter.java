// Stand-in for the preferences-store writer that DoubleStoreCoroutine hands a value to.
package unnamed;

public interface DoubleWriter {
    void write(PrefKey key, Object value);
}
