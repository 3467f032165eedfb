// Stand-in for the shared-preferences plugin's StringListLookupResultType, as its pigeon code declares it.
package io.flutter.plugins.sharedpreferences;

public enum StringListLookupResultType {
    PLATFORM_ENCODED(0),
    JSON_ENCODED(1),
    UNEXPECTED_STRING(2);

    public static final Companion Companion = new Companion();

    private final int raw;

    StringListLookupResultType(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return raw;
    }

    public static final class Companion {
        // null for a raw value no constant has
        public final StringListLookupResultType ofRaw(int raw) {
            for (StringListLookupResultType type : values()) {
                if (type.raw == raw) {
                    return type;
                }
            }
            return null;
        }
    }
}
