// Stand-in for Flutter's accessibility channel: holds the engine's FlutterJNI.
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

public final class AccessibilityChannel {
    public final FlutterJNI flutterJNI;

    public AccessibilityChannel(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
