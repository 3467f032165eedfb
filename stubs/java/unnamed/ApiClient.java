// Stand-in for the location client: its request code, its target, and the request it last asked for.
package unnamed;

public final class ApiClient {
    public int requestCode;
    public Object target;
    public Object request;

    // Asks for location updates again with the given request.
    public void connect(Object target) {
        this.request = target;
    }
}
