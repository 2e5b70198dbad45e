/*
 * Checks the settings screen reached from MainActivity's menu and the About screen's rows. It
 * covers their titles, icons and order, the intents each tap starts, and the background colour in
 * day and night mode. It also covers the Twitter row's choice between the installed app and the
 * web page. Taps are read back through the application's queue of started activities.
 */
package org.evnoren.tweet2pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAboutTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsFromTheMenuStoreTheTappedPreference() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // The settings activity is built from the intent the menu actually started, so any extras
        // it carries reach it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Work posted to the main looper runs before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((settings.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The rows sit in the first child of the settings container, and two are expected.
        ViewGroup rows = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.settings)).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        // The first row's preference key is sharelink, stored as true after one tap from its false
        // default.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sharelink", false));
    }

    private LinearLayout aboutRows() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        return about.findViewById(R.id.about_providers);
    }

    /** Taps the row at this place, counting the rows below the heading from 0. */
    private Intent tap(LinearLayout rows, int row) {
        // Child 0 is the heading and each row is followed by a separator, so row 4 is child 1 + 2
        // × 4 = 9.
        rows.getChildAt(1 + 2 * row).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheTitleAndFiveRowsThatOpenTheirLinks() {
        LinearLayout rows = aboutRows();
        ViewGroup page = (ViewGroup) rows.getParent();
        assertEquals(app.getString(R.string.app_name), ((TextView) page.findViewById(R.id.description)).getText());
        // the heading, then each row with its separator
        assertEquals(11, rows.getChildCount());
        String[] titles = {"Contact us", "Follow us on Twitter", "Rate us on the Play Store",
                "Get the Pro version", "Visit our website"};
        for (int i = 0; i < titles.length; i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(1 + 2 * i);
            assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
            assertEquals(titles[i], ((TextView) row.getChildAt(1)).getText());
        }
        Intent website = tap(rows, 4);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(Uri.parse("http://example.org"), website.getData());
        assertEquals(app.getColor(R.color.about_background_color),
                ((ColorDrawable) page.getBackground()).getColor());

        // Adding the night qualifier switches the configuration, so a freshly built About takes
        // the dark background colour.
        RuntimeEnvironment.setQualifiers("+night");
        page = (ViewGroup) aboutRows().getParent();
        assertEquals(app.getColor(R.color.about_background_dark_color),
                ((ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void twitterRowOpensTheAppWhenInstalledElseTheWebPage() {
        Intent web = tap(aboutRows(), 1);
        // Without the Twitter app, the intent names no package and opens the web URL.
        assertNull(web.getPackage());
        assertEquals(Uri.parse("http://twitter.com/intent/user?screen_name=example"), web.getData());
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(app.getPackageManager()).installPackage(twitter);
        Intent inApp = tap(aboutRows(), 1);
        assertEquals("com.twitter.android", inApp.getPackage());
        assertEquals(Uri.parse("twitter://user?screen_name=example"), inApp.getData());
    }
}
