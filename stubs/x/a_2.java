// Stand-in for the support library's permission answer below API 23, where permissions are
// granted at install: it hands the current grant state to onRequestPermissionsResult with
// request code 0, the one the app asks with.
package x;

import android.app.Activity;

public class a_2 implements Runnable {
    private final Activity activity;
    private final String[] permissions;

    public a_2(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = y.a_2.a(activity, permissions[i]);
        }
        // Always reports request code 0; ActivityCompat hands back the caller's own code.
        activity.onRequestPermissionsResult(0, permissions, grantResults);
    }
}
