// Stand-in for the location plugin's error callback.
package unnamed;

public interface ErrorCallback {
    void onError(int code);
}
