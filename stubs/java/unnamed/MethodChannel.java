// Stand-in for Flutter's MethodChannel: a named channel on a BinaryMessenger, and the Result of a call.
package unnamed;

public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    // kind picks the codec in Flutter; the stand-in passes values as they are.
    public MethodChannel(BinaryMessenger messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodHandler handler) {
        messenger.setHandler(name, handler);
    }

    // The reply to one call.
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }
}
