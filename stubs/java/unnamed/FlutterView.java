// Stand-in for Flutter's FlutterView: a View bound to its engine, with its accessibility bridge.
package unnamed;

import android.content.Context;
import android.view.View;

import io.flutter.view.AccessibilityBridge;

public final class FlutterView extends View {
    public final FlutterEngine flutterEngine;
    public final AccessibilityBridge bridge;

    public FlutterView(Context context, FlutterEngine engine) {
        super(context);
        this.flutterEngine = engine;
        this.bridge = new AccessibilityBridge(this);
    }
}
