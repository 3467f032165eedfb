// Stand-in for Flutter's FlutterActivity: makes the engine, registers the plugins and shows the FlutterView.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class FlutterActivity extends Activity {
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(this);
        configureFlutterEngine(engine);
        setContentView(new FlutterView(this, engine));
    }

    // Registers the generated plugins, found by reflection as Flutter finds them.
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, flutterEngine);
        } catch (Exception e) {
            android.util.Log.e("FlutterActivity", "could not register the generated plugins", e);
        }
    }

    @Override
    protected void onDestroy() {
        engine.destroy();
        super.onDestroy();
    }
}
