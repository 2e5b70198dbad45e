// Stand-in for the support library's TextViewCompat: sets a text appearance.
package l0;

import android.os.Build;
import android.widget.TextView;

public class h_2 {
    public static void g(TextView textView, int style) {
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(style);
        } else {
            textView.setTextAppearance(textView.getContext(), style);
        }
    }
}
