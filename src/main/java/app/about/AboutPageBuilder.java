/*
 * Builds an About screen by inflating the about_page layout once and appending clickable rows to
 * its about_providers container. applyTheme fills the shared color fields and the dark flag.
 * addItem reads those fields each time it runs, so the theme in force when an item is added
 * decides its colors. The constructor applies the light theme, so a caller that wants the dark
 * look must call applyTheme again before adding items. Callers also read root, title, appIcon and
 * the colors to style the header views themselves.
 */
package app.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b1.k_2;

import l0.h_2;

import org.evnoren.tweet2pic.R;

public final class AboutPageBuilder {
    public final Context context;

    public final LayoutInflater inflater;

    public final View root;

    public int backgroundColor;

    public int textColor;

    public int separatorColor;

    public int defaultTint;

    public CharSequence title;

    /**
     * Zero means no icon; About only sets the header image when this is positive.
     */
    public int appIcon = 0;

    /**
     * Field initializers run before the constructor body, so this is still false when the
     * constructor calls applyTheme.
     */
    public Boolean dark = false;

    /**
     * Appends a row for the item, then a separator below it, so rows appear in call order and each
     * one is followed by its own separator.
     */
    public final void addItem(AboutItem item) {
        ImageView iconView = null;
        LinearLayout providers = this.root.findViewById(R.id.about_providers);
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setClickable(true);
        // Without an intent the row is still clickable and shows press feedback, but a tap does
        // nothing.
        if (item.intent != null)
            row.setOnClickListener(new ItemClickListener(this, item));
        TypedValue typedvalue = new TypedValue();
        // Resolving with true follows references, so resourceId holds the theme's pressed-state
        // background drawable.
        this.context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedvalue, true);
        row.setBackgroundResource(typedvalue.resourceId);
        int pixels = this.context.getResources().getDimensionPixelSize(R.dimen.about_text_padding);
        row.setPadding(pixels, pixels, pixels, pixels);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(this.context);
        h_2.g(titleView, R.style.about_elementTextAppearance);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleParams);
        if (item.iconRes != null) {
            iconView = new ImageView(this.context);
            pixels = this.context.getResources().getDimensionPixelSize(R.dimen.about_icon_size);
            iconView.setLayoutParams(new LinearLayout.LayoutParams(pixels, pixels));
            pixels = this.context.getResources().getDimensionPixelSize(R.dimen.about_icon_padding);
            iconView.setPadding(pixels, 0, pixels, 0);
            // Below API 21 the drawable is loaded through a helper that is given the view's theme;
            // newer versions load the resource directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = k_2.a(iconView.getResources(), item.iconRes, iconView.getContext().getTheme());
                iconView.setImageDrawable(drawable);
            } else {
                iconView.setImageResource(item.iconRes);
            }
            Drawable drawable = iconView.getDrawable();
            // mutate() gives this row its own drawable state, so the tint below does not recolor
            // other views that use the same resource.
            drawable = b0.a_2.l(drawable).mutate();
            // With skipTint the icon is never tinted. With tintAlways, the dark theme or a missing
            // tintRes gives defaultTint, and otherwise the color comes from tintRes. Otherwise
            // tintRes is used when set, and defaultTint is used only in the dark theme. For
            // example, a Play Store row in the light theme has tintRes set and tintAlways false,
            // so it gets its own color.
            if (!item.skipTint) {
                if (item.tintAlways) {
                    int tint;
                    if (this.dark) {
                        tint = this.defaultTint;
                    } else if (item.tintRes == null) {
                        tint = this.defaultTint;
                    } else {
                        tint = y.a_2.b(this.context, item.tintRes);
                    }
                    b0.a_2.i(drawable, tint);
                } else if (item.tintRes == null) {
                    // without an own tint, icons are only tinted in the dark theme
                    if (this.dark) {
                        b0.a_2.i(drawable, this.defaultTint);
                    }
                } else {
                    b0.a_2.i(drawable, y.a_2.b(this.context, item.tintRes));
                }
            }
        } else {
            // Without an icon, the icon padding goes on the title instead.
            pixels = this.context.getResources().getDimensionPixelSize(R.dimen.about_icon_padding);
            titleView.setPadding(pixels, pixels, pixels, pixels);
        }
        titleView.setText(item.title);
        titleView.setTextColor(this.textColor);
        row.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The params object is already attached to titleView, so this gravity still takes effect
        // at layout.
        titleParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // The icon is added before the title, so it sits at the start of the row.
        if (item.iconRes != null)
            row.addView(iconView);
        row.addView(titleView);
        providers.addView(row);
        // Inflated without a parent, so the layout's own size is ignored; the explicit params give
        // it full width and the separator height.
        View separator = this.inflater.inflate(R.layout.about_page_separator, null);
        separator.setBackgroundColor(this.separatorColor);
        providers.addView(separator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.context.getResources().getDimensionPixelSize(R.dimen.about_separator_height)));
    }

    /**
     * Adds a row with this title that opens the Play Store page of the package.
     */
    public final void addPlayStoreItem(String packageName, String title) {
        AboutItem item = new AboutItem();
        item.title = title;
        item.iconRes = R.drawable.about_icon_google_play;
        item.tintRes = R.color.about_play_store_color;
        // The package name is appended as given, so it must be a bare package id rather than a
        // full link.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
        item.intent = new Intent(Intent.ACTION_VIEW, uri);
        addItem(item);
    }

    /**
     * Sets the dark flag and the background, text, separator and default icon colors that addItem
     * and the header styling read later. In the dark theme the default tint is the theme's accent
     * color. In the light theme it is about_item_icon_color.
     */
    public final void applyTheme(Boolean dark) {
        int i1;
        this.dark = dark;
        if (dark) {
            this.backgroundColor = y.a_2.b(this.context, R.color.about_background_dark_color);
            this.textColor = y.a_2.b(this.context, R.color.about_text_dark_color);
            this.separatorColor = y.a_2.b(this.context, R.color.about_separator_dark_color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                i1 = android.R.attr.colorAccent;
            } else {
                // Below API 21 there is no platform colorAccent, so the app's own attribute is
                // looked up by name.
                i1 = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
            }
            TypedValue typedvalue = new TypedValue();
            context.getTheme().resolveAttribute(i1, typedvalue, true);
            // data holds the resolved attribute value, which is used directly as the color.
            i1 = typedvalue.data;
        } else {
            this.backgroundColor = y.a_2.b(this.context, R.color.about_background_color);
            this.textColor = y.a_2.b(this.context, R.color.about_text_color);
            this.separatorColor = y.a_2.b(this.context, R.color.about_separator_color);
            i1 = y.a_2.b(this.context, R.color.about_item_icon_color);
        }
        this.defaultTint = i1;
    }

    /**
     * Inflates the page with no parent and applies the light theme, because dark is still false
     * here.
     */
    public AboutPageBuilder(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.root = this.inflater.inflate(R.layout.about_page, null);
        applyTheme(dark);
    }
}
