/*
 * Records the outcome of the review info request. A task whose e is null sets the "reviewed"
 * preference to true, which the tests show stops further asking. A failed task only logs its
 * message and leaves the preferences as they were.
 */
package callbacks;

import org.evnoren.tweet2pic.MainActivity;

import n2.g_2;
import q2.OnCompleteListener;
import q2.p_2;

/**
 * Receives the answer to the in-app review request: once review info came, the app stops asking.
 */
public final class ReviewInfoListener implements OnCompleteListener {
    public final MainActivity activity;

    public ReviewInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(p_2<?> task) {
        if (task.e == null) {
            activity.preferences.edit().putBoolean("reviewed", true).apply();
        } else {
            g_2.c.b("Review info request failed: %s", task.e.getMessage());
        }
    }
}
