// Stand-in for FlutterView's accessibility-change listener: holds the view.
package unnamed;

public final class OnAccessibilityChangeListener {
    public final FlutterView flutterView;

    public OnAccessibilityChangeListener(FlutterView flutterView) {
        this.flutterView = flutterView;
    }
}
