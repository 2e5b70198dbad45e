// Stand-in for the support library's base activity (AppCompatActivity), over the framework
// Activity: it gives the fragment manager as r.a.f and the action bar delegate through q().
package d;

import android.app.Activity;

import androidx.fragment.app.y_2;

public class h_2 extends Activity {
    public final FragmentController r = new FragmentController(new FragmentHost(new y_2(this)));
    private final k_2 delegate = new k_2(this);

    public k_2 q() {
        return delegate;
    }

    /** Holds the host of the activity's fragments. */
    public static final class FragmentController {
        public final FragmentHost a;

        FragmentController(FragmentHost a) {
            this.a = a;
        }
    }

    /** Holds the activity's fragment manager. */
    public static final class FragmentHost {
        public final y_2 f;

        FragmentHost(y_2 f) {
            this.f = f;
        }
    }
}
