package io.flutter.plugins;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import unnamed.FlutterEngine;
import unnamed.MrdPlugin;

/**
 * Registers the app's plugins with its engine; FlutterActivity finds it by reflection.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.addPlugin(new MrdPlugin());
        flutterEngine.addPlugin(new SharedPreferencesAsyncApiRegistrar());
    }
}
