package unnamed;

import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final io.flutter.view.b view;

    public AccessibilityStateListener(io.flutter.view.b view) {
        this.view = view;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        io.flutter.view.b bridge = this.view;
        x1 channel = bridge.b;
        // No change is made at all while bridge.t is set.
        if (!bridge.t) {
            if (enabled) {
                ((FlutterJNI) channel.f).setSemanticsEnabled(true);
            } else {
                // bridge.j(false) runs before semantics are switched off in the engine.
                bridge.j(false);
                ((FlutterJNI) channel.f).setSemanticsEnabled(false);
            }
            lt listener = bridge.r;
            if (listener != null) {
                boolean isTouchExplorationEnabled = bridge.c.isTouchExplorationEnabled();
                boolean isSoftwareRenderingEnabled = ((ke) listener.e).i.b.a.getIsSoftwareRenderingEnabled();
                ke flutterView = (ke) listener.e;
                // With hardware rendering, drawing is skipped only when accessibility and touch
                // exploration are both off. Software rendering always draws.
                if (!isSoftwareRenderingEnabled) {
                    flutterView.setWillNotDraw((enabled || isTouchExplorationEnabled) ? false : true);
                } else {
                    flutterView.setWillNotDraw(false);
                }
            }
        }
    }
}
