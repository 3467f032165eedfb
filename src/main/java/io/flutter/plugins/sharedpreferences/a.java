package io.flutter.plugins.sharedpreferences;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.jz;

/**
 * Codec adding three types. The tags written by k (129 to 131) read back as signed bytes -127 to
 * -125 in f, so both methods must change together.
 */
public abstract class a extends jz {
    @Override
    public final Object f(byte type, ByteBuffer buffer) {
        // Custom type tags: -127/129, -126/130, -125/131
        if (type == -127) {
            // The enum travels as its raw int inside a Long; null stays null.
            Long raw = (Long) e(buffer);
            return raw != null ? StringListLookupResultType.Companion.ofRaw((int) raw.longValue()) : null;
        } else if (type == -126) {
            Object obj = e(buffer);
            List<Object> pigeonList = obj instanceof List ? (List<Object>) obj : null;
            if (pigeonList != null) {
                // Fields are positional and must follow the toList order. A null boolean at index
                // 1 throws on unboxing.
                Object f0 = pigeonList.get(0);
                String name = (String) f0;
                Object f1 = pigeonList.get(1);
                boolean enabled = ((Boolean) f1).booleanValue();
                return new SharedPreferencesPigeonOptions(name, enabled);
            }
            return null;
        } else if (type == -125) {
            Object obj = e(buffer);
            List<Object> pigeonList = obj instanceof List ? (List<Object>) obj : null;
            if (pigeonList != null) {
                Object f0 = pigeonList.get(0);
                String value = (String) f0;
                Object f1 = pigeonList.get(1);
                // The cast relies on the nested value having been decoded by the -127 branch.
                StringListLookupResultType type2 = (StringListLookupResultType) f1;
                return new StringListResult(value, type2);
            }
            return null;
        } else {
            return super.f(type, buffer);
        }
    }

    @Override
    public final void k(ByteArrayOutputStream stream, Object value) {
        if (value instanceof StringListLookupResultType) {
            stream.write(129);
            // Written as a long so the -127 branch reads it back as a Long.
            k(stream, (long) ((StringListLookupResultType) value).getRaw());
        } else if (value instanceof SharedPreferencesPigeonOptions) {
            stream.write(130);
            k(stream, ((SharedPreferencesPigeonOptions) value).toList());
        } else if (value instanceof StringListResult) {
            stream.write(131);
            k(stream, ((StringListResult) value).toList());
        } else {
            super.k(stream, value);
        }
    }
}
