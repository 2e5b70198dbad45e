// Stand-in for the support library's PreferenceScreen: the group that a settings screen shows.
package androidx.preference;

public class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(String key, CharSequence title, CharSequence summary) {
        super(key, title, summary);
    }
}
