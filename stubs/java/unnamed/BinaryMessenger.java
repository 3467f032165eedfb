// Stand-in for Flutter's BinaryMessenger: routes each call from the Dart side to its channel's handler.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    private final Map<String, MethodHandler> handlers = new HashMap<>();

    public void setHandler(String channel, MethodHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    // What the Dart side sends; a channel with no handler answers notImplemented.
    public void invoke(String channel, MethodCall call, MethodChannel.Result result) {
        MethodHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
