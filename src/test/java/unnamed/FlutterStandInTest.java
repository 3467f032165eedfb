package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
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
        assertNotNull(Reply.send(engine, "", "cmd", sport).value);
        assertTrue(Reply.send(engine, "no.such.channel", "cmd", sport).notImplemented);
        controller.destroy();
        assertTrue(Reply.send(engine, "", "cmd", sport).notImplemented);
    }

    @Test
    public void accessibilityStateDrivesSemanticsAndDrawing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ke view = (ke) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        FlutterJNI jni = view.i.b.a;
        ShadowAccessibilityManager manager = shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE));

        manager.setEnabled(true);
        ShadowLooper.idleMainLooper();
        assertTrue(jni.semanticsEnabled);
        assertFalse(view.willNotDraw());

        view.bridge.j(true);
        manager.setEnabled(false);
        ShadowLooper.idleMainLooper();
        assertFalse(view.bridge.accessibleNavigation);
        assertFalse(jni.semanticsEnabled);
        assertTrue(view.willNotDraw());

        manager.setTouchExplorationEnabled(true);
        manager.setEnabled(false);
        ShadowLooper.idleMainLooper();
        assertFalse(view.willNotDraw());

        manager.setTouchExplorationEnabled(false);
        jni.softwareRenderingEnabled = true;
        manager.setEnabled(false);
        ShadowLooper.idleMainLooper();
        assertFalse(view.willNotDraw());

        view.bridge.t = true;
        manager.setEnabled(true);
        ShadowLooper.idleMainLooper();
        assertFalse(jni.semanticsEnabled);
    }

    @Test
    public void codecRoundTripsEachTypeAndRejectsUnknownTags() {
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put("list", Arrays.asList(null, true, false, 7, 1L << 40, 2.5, "héllo"));
        map.put(3, new LinkedHashMap<>());
        jz codec = new jz();
        Map<?, ?> decoded = (Map<?, ?>) codec.decode(codec.encode(map));
        assertEquals(map, decoded);
        byte[] bytes = (byte[]) ((List<?>) codec.decode(codec.encode(Arrays.asList(new byte[]{1, -2})))).get(0);
        assertArrayEquals(new byte[]{1, -2}, bytes);
        assertThrows(IllegalArgumentException.class, () -> codec.decode(ByteBuffer.wrap(new byte[]{5})));
    }
}
