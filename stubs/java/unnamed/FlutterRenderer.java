// Stand-in for Flutter's FlutterRenderer: only the engine's FlutterJNI it holds.
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

public final class FlutterRenderer {
    public final FlutterJNI a;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.a = flutterJNI;
    }
}
