// Stand-in for FlutterView's accessibility-change listener: holds the view.
package unnamed;

public final class lt {
    public final Object e;

    public lt(Object flutterView) {
        this.e = flutterView;
    }
}
