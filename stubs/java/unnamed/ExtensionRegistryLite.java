// Stand-in for protobuf-lite's ExtensionRegistryLite type.
package unnamed;

public interface ExtensionRegistryLite {
}
