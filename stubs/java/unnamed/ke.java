// Stand-in for Flutter's FlutterView: a View bound to its engine, with its accessibility bridge.
package unnamed;

import android.content.Context;
import android.view.View;

public final class ke extends View {
    public final FlutterEngine i;
    public final io.flutter.view.b bridge;

    public ke(Context context, FlutterEngine engine) {
        super(context);
        this.i = engine;
        this.bridge = new io.flutter.view.b(this);
    }
}
