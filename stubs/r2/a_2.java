// Stand-in for the startup "what's new" dialog library. c is the version code whose notes the
// user last confirmed (-1 when never), d the app's version code; a(full) gives a dialog with the
// app's change notes, all of them or those newer than c, and confirming it stores d.
package r2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import org.evnoren.tweet2pic.R;

public class a_2 {
    private static final String CONFIRMED_VERSION = "changesConfirmedVersion";
    public int c;
    public int d;
    private final Activity activity;
    private final SharedPreferences preferences;

    public a_2(Activity activity) {
        this.activity = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        c = preferences.getInt(CONFIRMED_VERSION, -1);
        try {
            d = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            d = -1;
        }
    }

    public AlertDialog a(boolean full) {
        int[] versions = activity.getResources().getIntArray(R.array.change_versions);
        String[] notes = activity.getResources().getStringArray(R.array.change_notes);
        StringBuilder text = new StringBuilder();
        // newest first
        for (int i = versions.length - 1; i >= 0; i--) {
            if (full || versions[i] > c) {
                text.append("• ").append(notes[i]).append('\n');
            }
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.changes_title)
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putInt(CONFIRMED_VERSION, d).apply();
                    }
                })
                .create();
    }
}
