// Stand-in for a location request.
package unnamed;

public final class ClientRequest {
}
