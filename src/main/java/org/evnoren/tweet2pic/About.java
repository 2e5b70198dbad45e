/*
 * Shows the app's About screen. It detects night mode from the configuration and creates an
 * AboutPageBuilder, then re-themes it before anything is added. It then adds a "Connect with us"
 * header and rows for email, Twitter, two Play Store listings and the website. It styles the
 * header image, title and separator with the builder's colors, and finally installs the builder's
 * root as the content view.
 */
package org.evnoren.tweet2pic;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import d.h_2;

import java.util.Iterator;

import app.about.AboutItem;
import app.about.AboutPageBuilder;

public class About extends h_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mask keeps only the night bits; an undefined or "no" value both count as light.
        boolean dark = (getApplicationContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        AboutPageBuilder aboutPage = new AboutPageBuilder(this);
        aboutPage.appIcon = R.mipmap.ic_launcher;
        // This must come before any addItem call, because rows take their colors from the theme at
        // the time they are added.
        aboutPage.applyTheme(dark);
        aboutPage.title = getResources().getString(R.string.app_name);

        TextView connectTitle = new TextView(this);
        connectTitle.setText("Connect with us");
        l0.h_2.g(connectTitle, R.style.about_groupTextAppearance);
        LinearLayout.LayoutParams connectTitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.about_group_text_padding);
        connectTitle.setPadding(padding, padding, padding, padding);
        connectTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        connectTitleParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        connectTitle.setLayoutParams(connectTitleParams);
        ((LinearLayout)aboutPage.root.findViewById(R.id.about_providers)).addView(connectTitle);
        String emailAddress = this.getResources().getString(R.string.email);
        String name = this.getString(R.string.about_contact_us);
        AboutItem emailItem = new AboutItem();
        emailItem.title = name;
        emailItem.iconRes = R.drawable.about_icon_email;
        emailItem.tintRes = R.color.about_item_icon_color;
        // ACTION_SENDTO with a bare mailto: URI matches email apps; the recipient is passed
        // through EXTRA_EMAIL as a one-element array.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
        emailItem.intent = emailIntent;
        aboutPage.addItem(emailItem);
        String twitter = this.getResources().getString(R.string.twitter_username);
        name = this.getString(R.string.about_twitter);
        AboutItem twitterItem = new AboutItem();
        twitterItem.title = name;
        twitterItem.iconRes = R.drawable.about_icon_twitter;
        twitterItem.tintRes = R.color.about_twitter_color;
        PackageManager pkManager = this.getPackageManager();
        Intent twitterIntent = new Intent();
        twitterIntent.setAction(Intent.ACTION_VIEW);
        twitterIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        boolean found = false;
        // Scans the installed packages for the Twitter app to choose between the app's own scheme
        // and the web URL.
        Iterator<PackageInfo> packages = pkManager.getInstalledPackages(0).iterator();

        while(packages.hasNext()) {
            PackageInfo pi = packages.next();
            if (pi.packageName.equals("com.twitter.android")) {
                found = true;
                break;
            }
        }

        String url;
        if (found) {
            twitterIntent.setPackage("com.twitter.android");
            url = String.format("twitter://user?screen_name=%s", twitter);
        } else {
            url = String.format("http://twitter.com/intent/user?screen_name=%s", twitter);
        }

        twitterIntent.setData(Uri.parse(url));
        twitterItem.intent = twitterIntent;
        aboutPage.addItem(twitterItem);
        // addPlayStoreItem appends this string to the store's details URL, so the resource must
        // hold a package id.
        String link = this.getResources().getString(R.string.play_store_link);
        String playStoreName = aboutPage.context.getString(R.string.about_play_store);
        aboutPage.addPlayStoreItem(link, playStoreName);
        link = this.getResources().getString(R.string.play_store_link_pro);
        playStoreName = this.getResources().getString(R.string.play_store_link_pro_text);
        aboutPage.addPlayStoreItem(link, playStoreName);
        link = this.getResources().getString(R.string.website);
        name = aboutPage.context.getString(R.string.about_website);
        String websiteUrl = link;
        if(!link.startsWith("http://") && !link.startsWith("https://")) {
            websiteUrl = "http://" + link;
        }

        AboutItem websiteItem = new AboutItem();
        websiteItem.title = name;
        websiteItem.iconRes = R.drawable.about_icon_link;
        websiteItem.tintRes = R.color.about_item_icon_color;
        Uri websiteUri = Uri.parse(websiteUrl);
        Intent websiteIntent = new Intent(Intent.ACTION_VIEW, websiteUri);
        websiteItem.intent = websiteIntent;
        aboutPage.addItem(websiteItem);
        TextView descriptionView = aboutPage.root.findViewById(R.id.description);
        ImageView image = aboutPage.root.findViewById(R.id.image);
        View subWrapper = aboutPage.root.findViewById(R.id.sub_wrapper);
        View descriptionSeparator = aboutPage.root.findViewById(R.id.description_separator);
        // appIcon was set to the launcher icon above, so the image is replaced; zero would keep
        // the layout's image.
        if(aboutPage.appIcon > 0) {
            image.setImageResource(aboutPage.appIcon);
        }

        // A null or empty title leaves the layout's own text in place.
        if(!TextUtils.isEmpty(aboutPage.title)) {
            descriptionView.setText(aboutPage.title);
        }

        // addItem never styles these header views, so the theme colors are copied onto them here.
        descriptionView.setGravity(Gravity.CENTER);
        descriptionView.setTextColor(aboutPage.textColor);
        subWrapper.setBackgroundColor(aboutPage.backgroundColor);
        descriptionSeparator.setBackgroundColor(aboutPage.separatorColor);
        // Runs last, so the content view is installed only once the whole tree has been built.
        this.setContentView(aboutPage.root);
    }
}
