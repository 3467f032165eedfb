/*
 * Replays recorded Dart calls against a real MainActivity. Each line's arguments pass through
 * fromJson and go to the engine's messenger, and each reply comes back through toJson to be
 * printed. After each call, runServices mirrors on Robolectric service controllers what the app
 * started and stopped. Controllers are kept across lines, so a started service lives until a later
 * stop destroys it.
 */
package cn.norvatro.deju_fit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.ByteUtils;
import unnamed.MethodCall;
import unnamed.MethodChannel;
import unnamed.Reply;

/**
 * Starts the app as Android would, then plays the Dart side: each line of the file named by the
 * calls property is one call {"channel", "method", "arguments"}, and each reply is printed.
 * Run by name: mvn -q test -Dtest=AppLauncher -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Keyed by service class name, so a second start of the same service reuses its created
     * instance and only runs another start command.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @Test
    public void run() throws Exception {
        // A device plays any media source it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // setup() takes the activity through create, start and resume, so its engine exists before
        // the first call is sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The path comes from the calls system property; when that is unset, Paths.get receives
        // null and throws NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            JSONObject call = new JSONObject(line);
            // A line without arguments gets null from opt, and fromJson keeps it as null.
            MethodCall methodCall = new MethodCall(call.getString("method"), fromJson(call.opt("arguments")));
            activity.engine.messenger.invoke(call.getString("channel"), methodCall, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    Object json = toJson(result);
                    // Strings are printed quoted, which keeps a text reply apart from numbers and
                    // JSON text; maps and lists print as JSON.
                    System.out.println(json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json));
                }

                @Override
                public void error(String code, String message, Object details) {
                    System.out.println("error " + code + ": " + message);
                }

                @Override
                public void notImplemented() {
                    System.out.println("notImplemented");
                }
            });
            // Runs after every call, so the services a call started or stopped are printed right
            // after it.
            runServices(activity);
        }
    }

    // Does what Android does with the services the app started and stopped.
    private void runServices(MainActivity activity) throws Exception {
        Intent intent;
        // getNextStartedService removes the intent it returns, so the loop drains the queue and
        // handles each start once.
        while ((intent = shadowOf(activity).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                // Built and created only on the first start, with the intent passed in so the
                // service is built from it.
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, controller);
            }
            Service service = controller.startCommand(0, 1).get();
            // Null when the service never went foreground, in which case only its name is printed.
            Notification notification = shadowOf(service).getLastForegroundNotification();
            System.out.println("service started: " + name + (notification == null ? "" : ", foreground id "
                    + shadowOf(service).getLastForegroundNotificationId() + ", channel " + notification.getChannelId()
                    + ", title " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ", text " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        // Stops are drained after all starts, so a call that both starts and stops a service ends
        // with it destroyed.
        while ((intent = shadowOf(activity).getNextStoppedService()) != null) {
            String name = intent.getComponent().getClassName();
            // Removing the controller makes a later start build a new instance; a stop for a
            // service that was never started only prints its name.
            ServiceController<? extends Service> controller = services.remove(name);
            if (controller != null) {
                controller.destroy();
            }
            System.out.println("service stopped: " + name);
        }
    }

    // JSON objects become Maps, arrays Lists, whole numbers Integer, and "hex:..." strings byte[].
    private static Object fromJson(Object value) throws Exception {
        // JSONObject.NULL is org.json's marker for a JSON null and is not Java null, so both are
        // checked.
        if (value == null || value == JSONObject.NULL) {
            return null;
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        } else if (value instanceof String && ((String) value).startsWith("hex:")) {
            // The four-character prefix is cut off before the rest goes to Reply.bytes.
            return Reply.bytes(((String) value).substring(4));
        } else if (value instanceof Number && ((Number) value).doubleValue() % 1 == 0) {
            // Whole numbers such as 3 or 3.0 become Integer 3, while 2.5 stays a Double.
            return ((Number) value).intValue();
        }
        return value;
    }

    private static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        } else if (value instanceof byte[]) {
            // Bytes print as uppercase hex pairs, so {0x0A, (byte) 0xFF} gives "0AFF".
            return ByteUtils.bytesToHex((byte[]) value);
        } else if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    // Keys go through String.valueOf, so an Integer key 1 becomes "1"; the checked
                    // JSONException from put is rethrown unchecked because toJson declares none.
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return object;
        } else if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        return value;
    }
}
