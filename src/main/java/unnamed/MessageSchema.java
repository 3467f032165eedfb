/*
 * Declares the operations for one message type: equality, hashing and serialized size,
 * initialization checks, makeImmutable, merging from a Reader or another message, creating new
 * instances and writing to a Writer.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    boolean equals(Message message, Message message2);

    int getSerializedSize(Message message);

    int hashCode(Message message);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void mergeFrom(Object message, Reader reader, ExtensionRegistryLite extensionRegistryLite) throws IOException;

    void mergeFrom(Object message, Object other);

    Message newInstance();

    void writeTo(Object message, Writer writer);
}
