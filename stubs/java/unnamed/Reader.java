// Stand-in for protobuf-lite's Reader type.
package unnamed;

public interface Reader {
}
