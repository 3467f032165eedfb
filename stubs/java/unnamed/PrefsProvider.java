// Stand-in for the shared-preferences plugin's access to its SharedPreferences.
package unnamed;

import android.content.SharedPreferences;

public interface PrefsProvider {
    SharedPreferences getPrefs();
}
