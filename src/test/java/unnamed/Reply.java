/*
 * Test helper that sends one method call to an engine's messenger and keeps whichever of success,
 * error or not-implemented the handler reports; it also builds byte frames from hex text.
 */
package unnamed;

/**
 * Records the reply a channel gives to one call.
 */
public final class Reply implements MethodChannel.Result {
    public Object value;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;

    @Override
    public void success(Object result) {
        value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }

    public static Reply send(FlutterEngine engine, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // The fields are read as soon as invoke returns, so a handler that answers later leaves
        // them all unset at that point.
        engine.messenger.invoke(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    public static byte[] bytes(String hex) {
        // Two hex digits make each byte, and an odd trailing digit is dropped: "FC1" gives one
        // byte, 0xFC, stored as -4.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    // A 20-byte frame: the given leading bytes, then zeros.
    public static byte[] frame(String hex) {
        return bytes(String.format("%-40s", hex).replace(' ', '0'));
    }
}
