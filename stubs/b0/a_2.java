// Stand-in for the support library's DrawableCompat: wraps and tints a drawable.
package b0;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class a_2 {
    /** Framework drawables tint themselves from API 21, so they need no wrapper. */
    public static Drawable l(Drawable drawable) {
        return drawable;
    }

    public static void i(Drawable drawable, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            drawable.setTint(color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
