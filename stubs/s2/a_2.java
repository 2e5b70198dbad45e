// Stand-in for the toast library the app uses: plain Android toasts for errors and successes.
package s2;

import android.content.Context;
import android.widget.Toast;

public class a_2 {
    public static Toast b(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    public static Toast c(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
