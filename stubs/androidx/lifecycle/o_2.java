// Stand-in for the Play library's logger, over android.util.Log.
package androidx.lifecycle;

import android.util.Log;

public class o_2 {
    private final String tag;

    public o_2(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void b(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
