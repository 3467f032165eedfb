// Stand-in for Flutter's accessibility channel: holds the engine's FlutterJNI.
package unnamed;

public final class x1 {
    public final Object f;

    public x1(Object flutterJNI) {
        this.f = flutterJNI;
    }
}
