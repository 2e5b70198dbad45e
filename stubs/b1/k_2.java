// Stand-in for the support library's ResourcesCompat: loads a drawable with a theme.
package b1;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class k_2 {
    public static Drawable a(Resources resources, int id, Resources.Theme theme) {
        if (Build.VERSION.SDK_INT >= 21) {
            return resources.getDrawable(id, theme);
        }
        return resources.getDrawable(id);
    }
}
