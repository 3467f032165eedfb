// Stand-in for Flutter's StandardMessageCodec: a tag byte, then the value; sizes and numbers big-endian.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements BufferCodec {
    /**
     * Null encodes as tag 0 here; Flutter's encodeMessage returns null for a null message.
     */
    @Override
    public ByteBuffer encode(Object value) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, value);
        return ByteBuffer.wrap(stream.toByteArray());
    }

    @Override
    public Object decode(ByteBuffer buffer) {
        Object value = readValue(buffer);
        if (buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    /**
     * An empty buffer throws BufferUnderflowException here; Flutter checks first and throws
     * IllegalArgumentException.
     */
    public Object readValue(ByteBuffer buffer) {
        return readValueOfType(buffer.get(), buffer);
    }

    public Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 12: {
                int size = buffer.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = buffer.getInt();
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    Object key = readValue(buffer);
                    map.put(key, readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    public void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(0);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            stream.write(3);
            writeNumber(stream, (Integer) value, 4);
        } else if (value instanceof Long) {
            stream.write(4);
            writeNumber(stream, (Long) value, 8);
        } else if (value instanceof Double) {
            stream.write(6);
            writeNumber(stream, Double.doubleToLongBits((Double) value), 8);
        } else if (value instanceof String) {
            stream.write(7);
            writeBytes(stream, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(8);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(12);
            writeNumber(stream, list.size(), 4);
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(13);
            writeNumber(stream, map.size(), 4);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else {
            // Flutter also writes Short, Byte, Float, BigInteger, CharSequence and typed number
            // arrays; this stub throws for them.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    /**
     * Always big-endian with four-byte sizes, unlike Flutter, which uses native byte order, packs
     * small sizes into one byte and aligns doubles to eight bytes.
     */
    private static void writeNumber(ByteArrayOutputStream stream, long value, int size) {
        for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
            stream.write((int) (value >> shift));
        }
    }

    private static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        writeNumber(stream, bytes.length, 4);
        stream.write(bytes, 0, bytes.length);
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }
}
