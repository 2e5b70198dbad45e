/*
 * Drives MainActivity through Robolectric from its launcher intent, with or without shared text.
 * Checks what each start and tap leaves in the views, the started intents, the dialogs and the
 * default shared preferences. The preferences object is the same one the activity writes. Tests
 * seed counters such as interactions through it and read back reviewShown and reviewed. Each test
 * relies on starting with empty preferences.
 */
package org.evnoren.tweet2pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A status link with a query string. Tests expect it kept whole in the field, with its id
     * 1234567890 appearing in the embed URL as id=1234567890&.
     */
    static final String LINK = "https://twitter.com/someone/status/1234567890?s=20";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    private MainActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume. Work done at start, such as
        // taking a shared link or showing dialogs, has therefore already happened on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private Intent shared(String text) {
        // Built on the launcher intent so that the shared text reaches the same activity.
        return launcher().setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    @Test
    public void startsFromTheLauncherIntent() {
        MainActivity activity = start(launcher());
        assertNotNull(activity.getActionBar());
        assertEquals(View.VISIBLE, activity.urlField.getVisibility());
        assertFalse(activity.submitButton.isEnabled());
    }

    @Test
    public void linkFieldEnablesSubmitAndClearEmptiesIt() {
        MainActivity activity = start(launcher());
        activity.urlField.setText("hello");
        // Text that is not a tweet link keeps Submit disabled, while the clear button shows for
        // any text.
        assertFalse(activity.submitButton.isEnabled());
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());
        activity.urlField.setText(LINK);
        assertTrue(activity.submitButton.isEnabled());
        activity.clearButton.performClick();
        assertEquals("", activity.urlField.getText().toString());
        // Clearing hides the button as INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, activity.clearButton.getVisibility());
    }

    @Test
    public void checkBoxesAreRestoredOnTheNextStart() {
        MainActivity first = start(launcher());
        first.darkThemeCheckBox.performClick();
        first.squareImageCheckBox.performClick();
        // A second activity reads back the two ticked boxes, while the untouched ones keep their
        // unticked default.
        MainActivity next = start(launcher());
        assertTrue(next.darkThemeCheckBox.isChecked());
        assertTrue(next.squareImageCheckBox.isChecked());
        assertFalse(next.hideMediaCheckBox.isChecked());
        assertFalse(next.hideParentCheckBox.isChecked());
    }

    @Test
    public void sharedLinkFillsTheFieldAndSubmits() {
        // The link is taken out of the surrounding text and submitted at once, so the embed page
        // is already loading.
        MainActivity activity = start(shared("Look at " + LINK));
        assertEquals(LINK, activity.urlField.getText().toString());
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("id=1234567890&"));
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
    }

    @Test
    public void sharedTextWithoutATweetLinkLeavesTheFieldEmpty() {
        MainActivity activity = start(shared("hello"));
        assertEquals("", activity.urlField.getText().toString());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void menuOpensAboutAndSettings() {
        MainActivity activity = start(launcher());
        shadowOf(activity).clickMenuItem(R.id.action_info);
        // getNextStartedActivity takes intents in order, so the next call sees the settings start.
        assertEquals(About.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changesDialogShowsAllNotesUntilConfirmed() {
        start(launcher());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String notes = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        for (String note : app.getResources().getStringArray(R.array.change_notes)) {
            assertTrue(notes.contains(note));
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the button's queued click handling finish. reset then
        // forgets this dialog, so only a new one would show up as latest.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        start(launcher());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void promoOpensTheStoreOrThePlayPageAndCloses() {
        MainActivity activity = start(launcher());
        activity.editDialogButton.performClick();
        AlertDialog promo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        // no app takes market:// links; a browser takes the https page
        String page = "https://play.google.com/store/apps/details?id=org.example.pro";
        // checkActivities makes startActivity fail for intents that nothing resolves, as the
        // market link does here. The click therefore has to fall back to the https page, which the
        // browser entry below takes.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        promo.findViewById(R.id.promoButton).performClick();
        assertEquals(Uri.parse(page), shadowOf(app).getNextStartedActivity().getData());
        promo.findViewById(R.id.closeButton).performClick();
        assertFalse(promo.isShowing());
    }

    @Test
    public void reviewIsAskedAtEachFifthInteraction() {
        // Seeding 5 interactions triggers an ask. The starts below show that a restart at 5 does
        // not ask again while a start at 10 does, each ask counted in reviewShown.
        preferences.edit().putInt("interactions", 5).apply();
        start(launcher());
        // The review request answers through the main looper, so idling delivers the answer to the
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, preferences.getInt("reviewShown", 0));
        // the listener got the failed task: it logged the error and changed nothing
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PlayCore");
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("Review info request failed"));
        assertFalse(preferences.getBoolean("reviewed", false));
        start(launcher());
        assertEquals(1, preferences.getInt("reviewShown", 0));
        preferences.edit().putInt("interactions", 10).apply();
        start(launcher());
        assertEquals(2, preferences.getInt("reviewShown", 0));
    }

    @Test
    public void reviewInfoFromThePlayStoreStopsTheAsking() {
        // With a Play Store package installed, the review request succeeds here, so the listener
        // sets reviewed.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        preferences.edit().putInt("interactions", 5).apply();
        start(launcher());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences.getBoolean("reviewed", false));
        // After a success, a restart at the same count does not ask again.
        start(launcher());
        assertEquals(1, preferences.getInt("reviewShown", 0));
    }
}
