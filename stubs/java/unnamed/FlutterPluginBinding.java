// Stand-in for Flutter's FlutterPlugin.FlutterPluginBinding: what a plugin gets from its engine.
package unnamed;

import android.content.Context;

public final class FlutterPluginBinding {
    public final Context applicationContext;
    public final BinaryMessenger binaryMessenger;

    public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
        this.applicationContext = applicationContext;
        this.binaryMessenger = binaryMessenger;
    }
}
