/*
 * Turns the page's report of the rendered tweet into layout. The call arrives off the UI thread,
 * so the work is posted to it. There the CSS size is scaled by the screen density, the WebView is
 * pinned to that pixel size, and the loading view gives way to the tweet and its buttons.
 */
package callbacks;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import org.evnoren.tweet2pic.MainActivity;

/**
 * Receives the rendered tweet's size from the page, as "JSReciever", and shows the tweet at that
 * size with the Save and Share buttons.
 */
public final class JavaScriptReceiver {
    public final MainActivity activity;

    public JavaScriptReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /** Width and height in CSS pixels; called on the WebView's script thread. */
    @JavascriptInterface
    public final void onTweetRendered(final float width, final float height) {
        // Views may only be touched on the UI thread, and calls from the page arrive on another
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float density = activity.getResources().getDisplayMetrics().density;
                // Rounds to the nearest pixel: 550 CSS pixels at density 2.0 give 1100, and 10.3
                // at density 1.5 gives 15.
                int widthPx = Math.round(width * density);
                int heightPx = Math.round(height * density);
                // captureBitmap measures the WebView with unspecified specs: the minimum size
                // keeps it at the tweet's size.
                activity.webView.setMinimumWidth(widthPx);
                activity.webView.setMinimumHeight(heightPx);
                activity.webView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));
                activity.loadingLayout.setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
                activity.buttonsContainer.setVisibility(View.VISIBLE);
            }
        });
    }
}
