// Stand-in for the Flutter engine, which no registry serves: it holds the plugins and their messenger.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.FlutterJNI;

public final class FlutterEngine {
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final FlutterRenderer renderer = new FlutterRenderer(new FlutterJNI());
    private final FlutterPluginBinding binding;
    public final List<PluginLifecycle> plugins = new ArrayList<>();

    public FlutterEngine(Context context) {
        binding = new FlutterPluginBinding(context.getApplicationContext(), messenger);
    }

    public void addPlugin(PluginLifecycle plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    /**
     * Only detaches the plugins in this stub; Flutter's destroy also releases the native engine
     * through FlutterJNI.
     */
    public void destroy() {
        for (PluginLifecycle plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
