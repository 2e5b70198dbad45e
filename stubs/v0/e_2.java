// Stand-in for the support library's preference inflater: builds a PreferenceScreen and its
// preferences (key, title, summary, default) from a preferences XML resource.
package v0;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class e_2 {
    // sorted by attribute id, as obtainStyledAttributes needs
    private static final int[] ATTRS = {android.R.attr.title, android.R.attr.key,
            android.R.attr.summary, android.R.attr.defaultValue};
    private final Context context;

    public e_2(Context context, androidx.preference.e_2 manager) {
        // The manager argument is ignored here.
        this.context = context;
    }

    public PreferenceGroup c(XmlResourceParser parser) {
        try {
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            return (PreferenceGroup) inflate(parser);
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(e.getMessage(), e);
        }
    }

    private Preference inflate(XmlResourceParser parser) throws XmlPullParserException, IOException {
        TypedArray values = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ATTRS);
        String key = values.getString(1);
        CharSequence title = values.getText(0);
        CharSequence summary = values.getText(2);
        Boolean defaultValue = values.hasValue(3) ? values.getBoolean(3, false) : null;
        values.recycle();
        // Every tag except PreferenceScreen, PreferenceCategory included, becomes a plain
        // Preference; androidx instantiates the class the tag names.
        Preference preference = parser.getName().equals("PreferenceScreen")
                ? new PreferenceScreen(key, title, summary)
                : new Preference(key, title, summary, defaultValue);
        int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (type == XmlPullParser.START_TAG) {
                ((PreferenceGroup) preference).add(inflate(parser));
            }
        }
        return preference;
    }
}
