/*
 * Keeps the Flutter engine's semantics tree and the view's drawing in step with the system
 * accessibility switch. Turning accessibility on enables semantics; turning it off clears
 * accessible navigation and disables semantics. Then, if a change listener is attached, the view's
 * will-not-draw flag is recomputed.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import io.flutter.view.AccessibilityBridge;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AccessibilityBridge bridge;

    public AccessibilityStateListener(AccessibilityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        AccessibilityChannel channel = bridge.accessibilityChannel;
        // No change is made at all once the bridge is released.
        if (!bridge.isReleased) {
            if (enabled) {
                channel.flutterJNI.setSemanticsEnabled(true);
            } else {
                // Accessible navigation goes off before semantics are switched off in the engine.
                bridge.setAccessibleNavigation(false);
                channel.flutterJNI.setSemanticsEnabled(false);
            }
            OnAccessibilityChangeListener listener = bridge.onAccessibilityChangeListener;
            if (listener != null) {
                boolean isTouchExplorationEnabled = bridge.accessibilityManager.isTouchExplorationEnabled();
                boolean isSoftwareRenderingEnabled = listener.flutterView.flutterEngine.renderer.flutterJNI.getIsSoftwareRenderingEnabled();
                FlutterView flutterView = listener.flutterView;
                if (!isSoftwareRenderingEnabled) {
                    // Without software rendering, the view skips drawing only when accessibility
                    // and touch exploration are both off; false and false gives
                    // setWillNotDraw(true). With software rendering the view always draws.
                    flutterView.setWillNotDraw(!(enabled || isTouchExplorationEnabled));
                } else {
                    flutterView.setWillNotDraw(false);
                }
            }
        }
    }
}
