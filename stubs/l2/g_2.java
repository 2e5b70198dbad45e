// Stand-in for Play's review-info request: run by the service connection, it completes the task
// with the review info, the app's Play page for the review flow.
package l2;

import android.content.Intent;
import android.net.Uri;

public class g_2 implements Runnable {
    private final n2.g_2 service;
    private final q2.l_2 completionSource;

    public g_2(n2.g_2 service, q2.l_2 completionSource, q2.l_2 resultSource, int requestType) {
        this.service = service;
        this.completionSource = completionSource;
    }

    @Override
    public void run() {
        // The result source and request type are ignored; only completionSource's task is
        // completed.
        completionSource.a.setResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + service.b)));
    }
}
