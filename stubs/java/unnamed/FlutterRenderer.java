// Stand-in for Flutter's FlutterRenderer: only the engine's FlutterJNI it holds.
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

public final class FlutterRenderer {
    public final FlutterJNI flutterJNI;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
