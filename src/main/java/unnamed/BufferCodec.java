/*
 * Converts objects to ByteBuffer form and decodes ByteBuffers back into objects.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferCodec {
    ByteBuffer encode(Object obj);

    Object decode(ByteBuffer byteBuffer);
}
