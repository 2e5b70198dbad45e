// Stand-in for the support library's version check: true from Android 13 (API 33), where the
// POST_NOTIFICATIONS permission exists.
package d0;

import android.os.Build;

public class a_2 {
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
