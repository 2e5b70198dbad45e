// Stand-in for Play's in-app review service client. Play's review service can't be had: a, the
// connection to it, is there only when the Play Store app (com.android.vending) is installed,
// and then it runs the request at once and answers with review info naming the app's Play page.
package n2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.o_2;

public class g_2 {
    public static final o_2 c = new o_2("PlayCore");
    public final PlayServiceConnection a;
    public final String b;

    public g_2(Context context) {
        b = context.getPackageName();
        PlayServiceConnection connection;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new PlayServiceConnection();
        } catch (PackageManager.NameNotFoundException e) {
            connection = null;
        }
        a = connection;
    }

    /** The connection to Play's review service, which runs the requests it is given. */
    public static final class PlayServiceConnection {
        public void b(l2.g_2 request, q2.l_2 completionSource) {
            // Runs the request at once on the caller's thread and binds no service.
            request.run();
        }
    }
}
