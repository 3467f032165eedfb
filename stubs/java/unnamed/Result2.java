// Stand-in for Flutter's MethodChannel.Result: the reply to one call.
package unnamed;

public interface Result2 {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
