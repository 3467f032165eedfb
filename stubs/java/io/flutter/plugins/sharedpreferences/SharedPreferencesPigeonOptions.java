// Stand-in for the shared-preferences plugin's SharedPreferencesPigeonOptions message.
package io.flutter.plugins.sharedpreferences;

import java.util.Arrays;
import java.util.List;

public final class SharedPreferencesPigeonOptions {
    public final String fileName;
    public final boolean useDataStore;

    public SharedPreferencesPigeonOptions(String fileName, boolean useDataStore) {
        this.fileName = fileName;
        this.useDataStore = useDataStore;
    }

    public final List<Object> toList() {
        return Arrays.asList(fileName, useDataStore);
    }
}
