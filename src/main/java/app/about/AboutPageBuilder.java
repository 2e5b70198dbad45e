package app.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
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

    public int appIcon = 0;

    public Boolean dark = Boolean.valueOf(false);

    /**
     * Appends one row to the providers list: an optional icon, then the title, then a separator.
     * Colours are read now, so set the theme before adding rows.
     */
    public final void addItem(AboutItem item) {
        ImageView imageview = null;
        LinearLayout linearlayout = (LinearLayout)this.root.findViewById(R.id.about_providers);
        LinearLayout linearlayout1 = new LinearLayout(this.context);
        linearlayout1.setOrientation(0);
        linearlayout1.setClickable(true);
        // Items without an intent are still drawn but get no click listener.
        if (item.intent != null)
            linearlayout1.setOnClickListener(new ItemClickListener(this, item));
        TypedValue typedvalue = new TypedValue();
        this.context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedvalue, true);
        linearlayout1.setBackgroundResource(typedvalue.resourceId);
        int i = this.context.getResources().getDimensionPixelSize(R.dimen.about_text_padding);
        linearlayout1.setPadding(i, i, i, i);
        // Full width, with height wrapped to the content.
        linearlayout1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        TextView textviewdev = new TextView(this.context);
        h_2.g((TextView)textviewdev, R.style.about_elementTextAppearance);
        LinearLayout.LayoutParams linearlayout_layoutparams = new LinearLayout.LayoutParams(-2, -2);
        textviewdev.setLayoutParams(linearlayout_layoutparams);
        // Icon padding is horizontal only; rows without an icon pad the text on all sides instead.
        if (item.iconRes != null) {
            imageview = new ImageView(this.context);
            i = this.context.getResources().getDimensionPixelSize(R.dimen.about_icon_size);
            imageview.setLayoutParams(new LinearLayout.LayoutParams(i, i));
            i = this.context.getResources().getDimensionPixelSize(R.dimen.about_icon_padding);
            imageview.setPadding(i, 0, i, 0);
            if (Build.VERSION.SDK_INT < 21) {
                Drawable drawable = k_2.a(imageview.getResources(), item.iconRes, imageview.getContext().getTheme());
                imageview.setImageDrawable(drawable);
            } else {
                imageview.setImageResource(item.iconRes);
            }
            Drawable drawable = imageview.getDrawable();
            // mutate() keeps the colour change on this icon from reaching other drawables loaded
            // from the same resource.
            drawable = b0.a_2.l(drawable).mutate();
            // skipTint leaves the icon unchanged. With tintAlways, the dark theme always gets
            // defaultTint and the light theme gets tintRes, falling back to defaultTint when
            // unset.
            if (!item.skipTint) {
                if (item.tintAlways.booleanValue()) {
                    int i2;
                    if (this.dark.booleanValue()) {
                        i2 = this.defaultTint;
                    } else if (item.tintRes == null) {
                        i2 = this.defaultTint;
                    } else {
                        i2 = y.a_2.b(this.context, item.tintRes);
                    }
                    b0.a_2.i(drawable, i2);
                } else if (item.tintRes == null) {
                    // without an own tint, icons are only tinted in the dark theme
                    if (this.dark.booleanValue()) {
                        b0.a_2.i(drawable, this.defaultTint);
                    }
                } else {
                    b0.a_2.i(drawable, y.a_2.b(this.context, item.tintRes));
                }
            }
        } else {
            i = this.context.getResources().getDimensionPixelSize(R.dimen.about_icon_padding);
            textviewdev.setPadding(i, i, i, i);
        }
        textviewdev.setText(item.title);
        textviewdev.setTextColor(this.textColor);
        linearlayout1.setGravity(8388627);
        linearlayout_layoutparams.gravity = 8388627;
        if (item.iconRes != null)
            linearlayout1.addView((View)imageview);
        linearlayout1.addView((View)textviewdev);
        linearlayout.addView((View)linearlayout1);
        // A separator follows every row, including the last one.
        View view = this.inflater.inflate(R.layout.about_page_separator, null);
        view.setBackgroundColor(this.separatorColor);
        linearlayout.addView(view, (ViewGroup.LayoutParams)new ViewGroup.LayoutParams(-1, this.context.getResources().getDimensionPixelSize(R.dimen.about_separator_height)));
    }

    /**
     * s is the package name appended after id=, and s1 is the row title.
     */
    public final void addPlayStoreItem(String s, String s1) {
        AboutItem elementguy = new AboutItem();
        elementguy.title = s1;
        elementguy.iconRes = R.drawable.about_icon_google_play;
        elementguy.tintRes = R.color.about_play_store_color;
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + s);
        elementguy.intent = new Intent("android.intent.action.VIEW", uri);
        addItem(elementguy);
    }

    /**
     * Sets colours for dark (true) or light (false). The argument must not be null, since it is
     * unboxed.
     */
    public final void applyTheme(Boolean boolean1) {
        int i1;
        this.dark = boolean1;
        if (boolean1.booleanValue()) {
            this.backgroundColor = y.a_2.b(this.context, R.color.about_background_dark_color);
            this.textColor = y.a_2.b(this.context, R.color.about_text_dark_color);
            this.separatorColor = y.a_2.b(this.context, R.color.about_separator_dark_color);
            Context context = this.context;
            // android.R.attr.colorAccent exists only from API 21; older versions look the
            // attribute up by name in the app package.
            if (Build.VERSION.SDK_INT >= 21) {
                i1 = android.R.attr.colorAccent;
            } else {
                i1 = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
            }
            TypedValue typedvalue = new TypedValue();
            context.getTheme().resolveAttribute(i1, typedvalue, true);
            // The resolved data is taken as the accent colour, so the attribute must resolve to a
            // colour.
            i1 = typedvalue.data;
        } else {
            this.backgroundColor = y.a_2.b(this.context, R.color.about_background_color);
            this.textColor = y.a_2.b(this.context, R.color.about_text_color);
            this.separatorColor = y.a_2.b(this.context, R.color.about_separator_color);
            i1 = y.a_2.b(this.context, R.color.about_item_icon_color);
        }
        this.defaultTint = i1;
    }

    public AboutPageBuilder(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.root = this.inflater.inflate(R.layout.about_page, null);
        // dark is still false here, so a new builder starts with light colours until applyTheme is
        // called again.
        applyTheme(dark);
    }
}
