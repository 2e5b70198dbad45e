/*
 * Only the page for this tweet's id triggers the injected script, which reports back through the
 * JSReciever bridge.
 */
package callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.evnoren.tweet2pic.MainActivity;

/**
 * When the embed page of this tweet has finished loading, runs a script in it that waits until
 * the tweet has rendered and reports the tweet's size in CSS pixels to JSReciever.
 */
public final class TweetWebViewClient extends WebViewClient {
    /**
     * Retries every 100 ms until an article element with a nonzero height exists, then rounds its
     * box up so a fractional edge is not cut off.
     */
    public static final String SIZE_SCRIPT = "(function report() {"
            + "var tweet = document.querySelector('article');"
            + "if (!tweet || !tweet.offsetHeight) { setTimeout(report, 100); return; }"
            + "var box = tweet.getBoundingClientRect();"
            + "JSReciever.onTweetRendered(Math.ceil(box.width), Math.ceil(box.height));"
            + "})();";

    public final MainActivity activity;
    public final String id;

    public TweetWebViewClient(MainActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The trailing ampersand prevents a partial match: for id 123, a URL containing id=1234&
        // does not count.
        if (url != null && url.contains("id=" + id + "&")) {
            view.evaluateJavascript(SIZE_SCRIPT, null);
        }
    }
}
