// Stand-in for the support library's PreferenceGroup: a preference that holds others.
package androidx.preference;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(String key, CharSequence title, CharSequence summary) {
        super(key, title, summary, null);
    }

    public void add(Preference preference) {
        children.add(preference);
    }

    @Override
    public void j(e_2 manager) {
        super.j(manager);
        for (Preference child : children) {
            child.j(manager);
        }
    }

    /** Finds the preference with this key in the group or its nested groups, else null. */
    public Preference w(String key) {
        // Unlike androidx, the group's own key is never matched, and a null key throws
        // NullPointerException instead of IllegalArgumentException.
        for (Preference child : children) {
            if (key.equals(child.key)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).w(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Detaches the group and its preferences from their manager. */
    public void m() {
        manager = null;
        for (Preference child : children) {
            if (child instanceof PreferenceGroup) {
                ((PreferenceGroup) child).m();
            } else {
                child.manager = null;
            }
        }
    }
}
