/*
 * Starts MainActivity under Robolectric and checks two parts of its Flutter wiring: method calls
 * on the default channel reach a handler only while the activity is alive, and the system
 * accessibility state switches the engine's semantics flag and whether the view draws. The
 * accessibility checks change the shadow AccessibilityManager, then idle the main looper so queued
 * listeners run before each assertion.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAccessibilityManager;
import org.robolectric.shadows.ShadowLooper;

import cn.norvatro.deju_fit.MainActivity;
import io.flutter.embedding.engine.FlutterJNI;

@RunWith(RobolectricTestRunner.class)
public class FlutterStandInTest {

    @Test
    public void callsReachTheirHandlerUntilThePluginIsDetached() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FlutterEngine engine = controller.get().engine;
        Map<String, Object> sport = new LinkedHashMap<>();
        sport.put("name", "sport");
        sport.put("args", Arrays.asList(1));
        // While attached, a "cmd" call on the channel named by the empty string answers with a
        // value.
        assertNotNull(Reply.send(engine, "", "cmd", sport).value);
        controller.destroy();
        // After destroy the same call is reported as not implemented.
        assertTrue(Reply.send(engine, "", "cmd", sport).notImplemented);
    }

    @Test
    public void accessibilityStateDrivesSemanticsAndDrawing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterView view = (FlutterView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        FlutterJNI jni = view.flutterEngine.renderer.flutterJNI;
        ShadowAccessibilityManager manager = shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE));

        manager.setEnabled(true);
        // The listeners are delivered through the main looper, so it is idled before the flags are
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(jni.semanticsEnabled);
        assertFalse(view.willNotDraw());

        // Turning accessibility off also clears the accessible navigation set here, turns
        // semantics off and lets the view skip drawing.
        view.bridge.setAccessibleNavigation(true);
        manager.setEnabled(false);
        ShadowLooper.idleMainLooper();
        assertFalse(view.bridge.accessibleNavigation);
        assertFalse(jni.semanticsEnabled);
        assertTrue(view.willNotDraw());

        // With touch exploration on, the view keeps drawing although accessibility is off.
        manager.setTouchExplorationEnabled(true);
        manager.setEnabled(false);
        ShadowLooper.idleMainLooper();
        assertFalse(view.willNotDraw());

        manager.setTouchExplorationEnabled(false);
        // Software rendering also keeps the view drawing.
        jni.softwareRenderingEnabled = true;
        manager.setEnabled(false);
        ShadowLooper.idleMainLooper();
        assertFalse(view.willNotDraw());

        // Once the bridge is marked released, enabling accessibility no longer turns semantics on.
        view.bridge.isReleased = true;
        manager.setEnabled(true);
        ShadowLooper.idleMainLooper();
        assertFalse(jni.semanticsEnabled);
    }
}
