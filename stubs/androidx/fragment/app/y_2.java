// Stand-in for the support library's fragment manager, over the activity's framework one.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

public class y_2 {
    private final Activity activity;

    public y_2(Activity activity) {
        this.activity = activity;
    }

    FragmentManager manager() {
        return activity.getFragmentManager();
    }
}
