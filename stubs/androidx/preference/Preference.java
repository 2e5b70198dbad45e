// Stand-in for the support library's Preference: a two-state setting stored in the manager's
// SharedPreferences under its key.
package androidx.preference;

import android.content.SharedPreferences;

public class Preference {
    final String key;
    final CharSequence title;
    final CharSequence summary;
    final Boolean defaultValue;
    e_2 manager;

    public Preference(String key, CharSequence title, CharSequence summary, Boolean defaultValue) {
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.defaultValue = defaultValue;
    }

    /** Attaches it to the manager and stores its default when nothing is stored yet. */
    public void j(e_2 manager) {
        this.manager = manager;
        if (key != null && defaultValue != null && !manager.preferences.contains(key)) {
            SharedPreferences.Editor editor = manager.editor();
            editor.putBoolean(key, defaultValue);
            if (!manager.e) {
                editor.apply();
            }
        }
    }

    /**
     * Check state belongs to every Preference here; in androidx only TwoStatePreference subclasses
     * such as CheckBoxPreference have it.
     */
    boolean isChecked() {
        return manager.preferences.getBoolean(key, defaultValue != null && defaultValue);
    }

    void setChecked(boolean checked) {
        manager.preferences.edit().putBoolean(key, checked).apply();
    }
}
