// Stand-in for the support library's preference manager, over the default SharedPreferences.
// While e is set, defaults are written through one editor d, which its caller applies.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class e_2 {
    public SharedPreferences.Editor d;
    public boolean e;
    public PreferenceScreen g;
    final SharedPreferences preferences;

    public e_2(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    SharedPreferences.Editor editor() {
        if (!e) {
            return preferences.edit();
        }
        if (d == null) {
            d = preferences.edit();
        }
        return d;
    }
}
