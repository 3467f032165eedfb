// Stand-in for Flutter's AccessibilityBridge: listens to the system's accessibility state for its view.
package io.flutter.view;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import unnamed.AccessibilityStateListener;
import unnamed.ke;
import unnamed.lt;
import unnamed.x1;

public final class b {
    public final x1 b;
    public final AccessibilityManager c;
    public final lt r;
    // Set once the bridge is released.
    public boolean t;
    public boolean accessibleNavigation;

    public b(ke view) {
        this.b = new x1(view.i.b.a);
        this.c = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.r = new lt(view);
        c.addAccessibilityStateChangeListener(new AccessibilityStateListener(this));
    }

    public void j(boolean accessibleNavigation) {
        this.accessibleNavigation = accessibleNavigation;
    }
}
