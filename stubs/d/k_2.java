// Stand-in for the support library's activity delegate: Q() sets up the action bar wrapper s
// around the framework action bar, which stays null when the window has none.
package d;

import android.app.ActionBar;
import android.app.Activity;

public class k_2 {
    public a0_2 s;
    private final Activity activity;

    k_2(Activity activity) {
        this.activity = activity;
    }

    public void Q() {
        ActionBar actionBar = activity.getActionBar();
        s = actionBar == null ? null : new a0_2(actionBar);
    }
}
