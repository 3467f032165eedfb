// Stand-in for protobuf-lite's Message type.
package unnamed;

public interface Message {
}
