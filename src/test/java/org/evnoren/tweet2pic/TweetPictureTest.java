/*
 * Follows the whole path from a submitted link to a picture. Each test loads the embed URL, then
 * does the page's work itself by firing onPageFinished and calling the JSReciever method that the
 * injected script names. It then checks the sized WebView, the PNG saved to the gallery, the
 * shared file and its text, and the answers to the storage permission request. Robolectric runs no
 * page scripts, so render() is what makes the tweet appear, and native graphics give the bitmaps
 * real pixels.
 */
package org.evnoren.tweet2pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import callbacks.JavaScriptReceiver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TweetPictureTest {
    /**
     * Status id 123 shows up as id=123& in the embed URL and starts the saved file's name.
     */
    static final String LINK = "https://twitter.com/someone/status/123?s=20";

    /**
     * JUnit makes a new test instance for each test, so each test starts from a fresh activity.
     */
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

    /** Submits the link, then plays the page's part: it finishes loading and reports the size. */
    private void render(float width, float height) throws Exception {
        activity.urlField.setText(LINK);
        activity.submitButton.performClick();
        WebView webView = activity.webView;
        ShadowWebView page = shadowOf(webView);
        // No page actually loads here, so the client is told that the last loaded URL finished,
        // which makes it evaluate its size script.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        // The method name is read from that script, so renaming it on either side breaks this
        // lookup.
        Matcher call = Pattern.compile("JSReciever\\.(\\w+)\\(").matcher(page.getLastEvaluatedJavascript());
        assertTrue(call.find());
        Object receiver = page.getJavascriptInterface("JSReciever");
        Method method = receiver.getClass().getMethod(call.group(1), float.class, float.class);
        assertTrue(method.isAnnotationPresent(JavascriptInterface.class));
        // Called on the test thread, which is off the UI thread just as a page call is; the
        // receiver posts its work, which idle() then runs.
        method.invoke(receiver, width, height);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitLoadsTheEmbedPageAndShowsTheRenderedTweet() throws Exception {
        activity.darkThemeCheckBox.setChecked(true);
        activity.hideMediaCheckBox.setChecked(true);
        activity.urlField.setText(LINK);
        activity.submitButton.performClick();
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        assertEquals(View.GONE, activity.buttonsContainer.getVisibility());
        // Dark theme and hidden media map to theme=dark and hideCard=true, and the unticked parent
        // box gives hideThread=false.
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl()
                .contains("id=123&hideCard=true&hideThread=false&theme=dark&"));
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("JSReciever") instanceof JavaScriptReceiver);
        render(550, 800);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.buttonsContainer.getVisibility());
        // Robolectric's default density is 1, so 550 by 800 CSS pixels become 550 by 800 pixels,
        // and the minimum sizes hold under unspecified specs.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        activity.webView.measure(unspecified, unspecified);
        assertEquals(550, activity.webView.getMeasuredWidth());
        assertEquals(800, activity.webView.getMeasuredHeight());
    }

    @Test
    public void saveInsertsTheSquarePictureIntoTheGallery() throws Exception {
        render(550, 800);
        // Ticked after render, so the saved picture follows the box's state at the time of the
        // tap.
        activity.squareImageCheckBox.setChecked(true);
        ShadowContentResolver gallery = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The first gallery insert is expected to get id 1, and its output stream is captured
        // here.
        gallery.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        activity.downloadButton.performClick();
        assertEquals("123_light_square.png", gallery.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        // Square mode pads the 550 by 800 tweet to 800 by 800, leaving 250 extra pixels across the
        // sides; the pixel at x 0 lies in that padding.
        assertEquals(800, picture.getWidth());
        assertEquals(800, picture.getHeight());
        // the padding at the sides takes the light theme's colour
        assertEquals(0xFFFFFFFF, picture.getPixel(0, 400));
        assertEquals(activity.getString(R.string.download_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, preferences.getInt("interactions", 0));
    }

    @Test
    public void shareSendsThePictureAndTheLinkWhenAsked() throws Exception {
        render(550, 800);
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        // sharelink starts false, so only the picture goes out.
        assertNull(send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("org.evnoren.tweet2pic.fileprovider", uri.getAuthority());
        Bitmap picture;
        try (InputStream shared = activity.getContentResolver().openInputStream(uri)) {
            picture = BitmapFactory.decodeStream(shared);
        }
        // With square unticked, the picture keeps the tweet's own size of 550 by 800.
        assertEquals(550, picture.getWidth());
        assertEquals(800, picture.getHeight());
        assertEquals(1, preferences.getInt("interactions", 0));

        preferences.edit().putBoolean("sharelink", true).apply();
        activity.shareButton.performClick();
        // With sharelink true, the next share adds the original link as text.
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void permissionAnswerSavesOnAGrantAndShowsTheErrorOnADenial() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial gives the error toast even before anything has been rendered; after render, a
        // grant leads to the save's success toast.
        activity.onRequestPermissionsResult(0, storage, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        render(550, 800);
        activity.onRequestPermissionsResult(0, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.download_success), ShadowToast.getTextOfLatestToast());
    }
}
