// Stand-in for Flutter's FlutterPlugin: attached to and detached from an engine.
package unnamed;

public interface PluginLifecycle {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);
}
