// Stand-in for protobuf-lite's Writer type, which MessageSchema.writeTo takes.
package unnamed;

public interface Writer {
}
