// Stand-in for the support library's ActivityCompat: b_3.b asks for permissions on API 23 and up.
package x;

import android.app.Activity;

public class b_2 {
    public static class b_3 {
        public static void b(Activity activity, String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
