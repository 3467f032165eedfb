/*
 * Extends the Flutter standard message codec with three types, each written as a custom tag byte
 * followed by a standard value. The enum travels as its raw number, and the two records travel as
 * lists whose field order must match the indexes read back here. Nested values pass through the
 * same overridden methods, so an enum inside a record is tagged and restored too.
 */
package io.flutter.plugins.sharedpreferences;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.StandardMessageCodec;

/**
 * Codec adding three types. The tags written by writeValue (129 to 131) read back as signed bytes
 * -127 to -125 in readValueOfType, so both methods must change together.
 */
public abstract class MessagesAsyncPigeonCodec extends StandardMessageCodec {
    @Override
    public final Object readValueOfType(byte type, ByteBuffer buffer) {
        // Custom type tags: -127/129, -126/130, -125/131
        if (type == -127) {
            Long raw = (Long) readValue(buffer);
            // The raw value is written as a long, so it arrives as a Long and is narrowed to int
            // for ofRaw; a null payload stays null.
            return raw != null ? StringListLookupResultType.Companion.ofRaw((int) raw.longValue()) : null;
        } else if (type == -126) {
            Object obj = readValue(buffer);
            List<Object> pigeonList = obj instanceof List ? (List<Object>) obj : null;
            if (pigeonList != null) {
                String name = (String) pigeonList.get(0);
                // The list needs a non-null Boolean at index 1, since unboxing null would throw.
                boolean enabled = (Boolean) pigeonList.get(1);
                return new SharedPreferencesPigeonOptions(name, enabled);
            }
            return null;
        } else if (type == -125) {
            Object obj = readValue(buffer);
            List<Object> pigeonList = obj instanceof List ? (List<Object>) obj : null;
            if (pigeonList != null) {
                String value = (String) pigeonList.get(0);
                // Index 1 is already an enum here, because the nested readValue sent its -127 tag
                // back into this method.
                StringListLookupResultType type2 = (StringListLookupResultType) pigeonList.get(1);
                return new StringListResult(value, type2);
            }
            return null;
        } else {
            return super.readValueOfType(type, buffer);
        }
    }

    @Override
    public final void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof StringListLookupResultType) {
            stream.write(129);
            writeValue(stream, (long) ((StringListLookupResultType) value).getRaw());
        } else if (value instanceof SharedPreferencesPigeonOptions) {
            stream.write(130);
            writeValue(stream, ((SharedPreferencesPigeonOptions) value).toList());
        } else if (value instanceof StringListResult) {
            stream.write(131);
            writeValue(stream, ((StringListResult) value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }
}
