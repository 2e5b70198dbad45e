// Stand-in for the support library's action bar: e reads and sets the display options of the
// framework action bar; h records that home-as-up was set by the app.
package d;

import android.app.ActionBar;

public class a0_2 {
    public final DisplayOptions e;
    public boolean h;

    a0_2(ActionBar actionBar) {
        e = new DisplayOptions(actionBar);
    }

    /** The action bar's display options. */
    public static final class DisplayOptions {
        private final ActionBar actionBar;

        DisplayOptions(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public int o() {
            return actionBar.getDisplayOptions();
        }

        public void m(int options) {
            actionBar.setDisplayOptions(options);
        }
    }
}
