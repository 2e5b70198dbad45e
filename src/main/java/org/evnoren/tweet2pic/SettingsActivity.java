/*
 * Hosts a preferences screen. On first creation the activity places a SettingsFragment in the
 * settings container. It then shows the home-as-up arrow on the action bar when there is one. The
 * fragment inflates root_preferences, optionally narrows it to a nested screen by key, and
 * installs that screen in the preference manager, queuing a message when the screen changes.
 */
package org.evnoren.tweet2pic;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.fragment.app.y_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import d.a0_2;
import d.h_2;
import d.k_2;

public class SettingsActivity extends h_2 {
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, so adding here would stack a second one.
        if (savedInstanceState == null) {
            y_2 fragmentManager = r.a.f;
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            // operation 2 replaces whatever is in the container
            transaction.e(R.id.settings, new SettingsFragment(), null, 2);
            transaction.d(false);
        }
        k_2 delegate = (k_2) q();
        delegate.Q();
        a0_2 actionBar = delegate.s;
        if (actionBar != null) {
            // turn on the home-as-up display option
            int options = actionBar.e.o();
            actionBar.h = true;
            // & binds tighter than |, so this clears and then sets the flag, keeping the other
            // bits: options 1 becomes 1 | 4 = 5.
            actionBar.e.m(options & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
        }
    }

    public static class SettingsFragment extends androidx.preference.b_2 {
        @Override
        public final void V(String rootKey) {
            androidx.preference.e_2 preferenceManager = V;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = P();
            // The manager's e flag is true only while the hierarchy is being inflated and
            // attached.
            preferenceManager.e = true;
            v0.e_2 inflater = new v0.e_2(context, preferenceManager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.root_preferences);
            PreferenceGroup group;
            try {
                // finally closes the parser even when inflation throws.
                group = inflater.c(xml);
            } finally {
                xml.close();
            }
            // The XML root must be a PreferenceScreen, or this cast fails.
            PreferenceScreen screen = (PreferenceScreen) group;
            Preference preference = screen;
            preference.j(preferenceManager);
            boolean changed = false;
            SharedPreferences.Editor editor = preferenceManager.d;
            // apply() commits any pending edits asynchronously; no editor means there is nothing
            // to write.
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.e = false;
            if (rootKey != null) {
                preference = screen.w(rootKey);
                // A missing key or a key naming a plain preference both end in this exception.
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen target = (PreferenceScreen) preference;
            PreferenceGroup current = preferenceManager.g;
            // Installing the same screen again changes nothing and posts nothing.
            if (target != current) {
                if (current != null) {
                    current.m();
                }
                preferenceManager.g = target;
                changed = true;
            }
            if (changed && target != null) {
                X = true;
                // A message is posted only when none with what 1 is already queued, so repeated
                // calls share one message.
                if (Y && !a0.hasMessages(1)) {
                    a0.obtainMessage(1).sendToTarget();
                }
            }
        }
    }
}
