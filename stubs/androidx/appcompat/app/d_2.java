// Stand-in for the support library's AlertDialog, a framework AlertDialog; its builder a_2 takes
// the custom view in a.r and makes the dialog with a().
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class d_2 extends AlertDialog {
    d_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Params a;

        public a_2(Context context) {
            a = new Params(context);
        }

        /**
         * Sets only the custom view, unlike androidx's builder, which also applies the title,
         * message and buttons.
         */
        public d_2 a() {
            d_2 dialog = new d_2(a.context);
            if (a.r != null) {
                dialog.setView(a.r);
            }
            return dialog;
        }
    }

    /** What the builder has been given. */
    public static final class Params {
        final Context context;
        public View r;

        Params(Context context) {
            this.context = context;
        }
    }
}
