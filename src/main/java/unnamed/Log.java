/*
 * Sends error messages to logcat under the same tag that ByteUtils.inspectFrame uses.
 */
package unnamed;

public final class Log {
    public static void error(String message) {
        android.util.Log.e("MrdPlugin", message);
    }
}
