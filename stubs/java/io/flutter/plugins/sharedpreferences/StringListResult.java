// Stand-in for the shared-preferences plugin's StringListResult message.
package io.flutter.plugins.sharedpreferences;

import java.util.Arrays;
import java.util.List;

public final class StringListResult {
    public final String jsonEncodedValue;
    public final StringListLookupResultType type;

    public StringListResult(String jsonEncodedValue, StringListLookupResultType type) {
        this.jsonEncodedValue = jsonEncodedValue;
        this.type = type;
    }

    public final List<Object> toList() {
        return Arrays.asList(jsonEncodedValue, type);
    }
}
