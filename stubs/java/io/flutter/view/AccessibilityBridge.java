// Stand-in for Flutter's AccessibilityBridge: listens to the system's accessibility state for its view.
package io.flutter.view;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import unnamed.AccessibilityChannel;
import unnamed.AccessibilityStateListener;
import unnamed.FlutterView;
import unnamed.OnAccessibilityChangeListener;

public final class AccessibilityBridge {
    public final AccessibilityChannel accessibilityChannel;
    public final AccessibilityManager accessibilityManager;
    public final OnAccessibilityChangeListener onAccessibilityChangeListener;
    // Set once the bridge is released.
    public boolean isReleased;
    public boolean accessibleNavigation;

    public AccessibilityBridge(FlutterView view) {
        this.accessibilityChannel = new AccessibilityChannel(view.flutterEngine.renderer.flutterJNI);
        this.accessibilityManager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.onAccessibilityChangeListener = new OnAccessibilityChangeListener(view);
        accessibilityManager.addAccessibilityStateChangeListener(new AccessibilityStateListener(this));
    }

    /**
     * Only stores the flag in this stub; Flutter's bridge also updates its accessibility feature
     * flags and sends them to the engine when the value changes.
     */
    public void setAccessibleNavigation(boolean accessibleNavigation) {
        this.accessibleNavigation = accessibleNavigation;
    }
}
