// Stand-in for the support library's fragment transaction, over a framework one.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 {
    private final FragmentTransaction transaction;

    public a_2(y_2 manager) {
        // Uses the framework transaction and android.app.Fragment, not the support library's own
        // fragment classes.
        transaction = manager.manager().beginTransaction();
    }

    /** Operation 2 replaces what is in the container; any other adds the fragment. */
    public void e(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
