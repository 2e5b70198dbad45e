/*
 * Turns a tweet link, typed or shared into the app, into a picture. submit loads the tweet's embed
 * page into a WebView using options from four checkboxes, and captureBitmap renders that WebView
 * into the bitmap field, which saveImage and share then write out as a PNG. The bitmap is shared
 * state, so saveImage and share each capture first instead of reusing an older image. Checkbox
 * states live in the default SharedPreferences under each box's tag, next to an interactions
 * counter. Saves and shares raise that counter, and onCreate compares it with reviewShown to
 * decide when to request an in-app review. A launching text share intent fills the URL field and
 * submits it when it matches url_regex.
 */
package org.evnoren.tweet2pic;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.o_2;

import callbacks.JavaScriptReceiver;
import callbacks.ReviewInfoListener;
import callbacks.TweetWebViewClient;

import d.h_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import n2.g_2;

import q2.e_2;
import q2.f_2;
import q2.p_2;

import x.b_2;

public class MainActivity extends h_2 {
    public MainActivity activity;
    public Button submitButton;
    public ImageButton downloadButton, shareButton, clearButton, editDialogButton;
    public CheckBox hideMediaCheckBox, hideParentCheckBox, darkThemeCheckBox, squareImageCheckBox;
    public WebView webView;
    public EditText urlField;
    public LinearLayout buttonsContainer;
    public RelativeLayout loadingLayout;
    public TextView loadingText;
    /**
     * Assigned in onCreate before any listener or restoreCheckState can read it. It holds the
     * checkbox states keyed by tag, plus the keys interactions, reviewShown, reviewed, sharelink
     * and shareandsave.
     */
    public SharedPreferences preferences;
    /**
     * Holds only the latest capture: each captureBitmap call replaces it with either the raw
     * capture or its squared copy.
     */
    public Bitmap bitmap;
    /**
     * Created on every launch in onCreate, whether or not a review is requested.
     */
    public n2.d_2 reviewManager;

    /**
     * The request code of the storage permission request.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 0;

    /**
     * Saves the current WebView as a PNG, asking for storage permission only where it is needed.
     * From Android Q the write goes through MediaStore in saveImage, so no check is made. Below Q
     * it saves at once when the check for WRITE_EXTERNAL_STORAGE returns PERMISSION_GRANTED;
     * otherwise it requests the permission with STORAGE_PERMISSION_REQUEST, and
     * onRequestPermissionsResult saves on a grant. The view argument is never read, which lets
     * share call download(null).
     */
    public void download(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImage();
        } else if (y.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // COLLECT PERMISSIONS THAT CANNOT BE REQUESTED ON THIS VERSION
            HashSet<Integer> skipped = new HashSet<>();
            // Any null or empty entry aborts with IllegalArgumentException, and POST_NOTIFICATIONS
            // is marked skipped when d0.a_2.a() returns false. With only the storage permission in
            // the array, nothing is skipped and skippedCount is 0.
            for (int i = 0; i < permissions.length; i++) {
                if (TextUtils.isEmpty(permissions[i])) {
                    throw new IllegalArgumentException("Permission request for permissions "
                            + Arrays.toString(permissions) + " must not contain null or empty values");
                }
                if (!d0.a_2.a() && TextUtils.equals(permissions[i], Manifest.permission.POST_NOTIFICATIONS)) {
                    skipped.add(i);
                }
            }
            int skippedCount = skipped.size();
            // A new array is allocated only when something was skipped; otherwise remaining is the
            // same array as permissions.
            String[] remaining = skippedCount > 0 ? new String[permissions.length - skippedCount] : permissions;
            if (skippedCount > 0) {
                // If every entry was skipped, no request is made and download returns without
                // saving.
                if (skippedCount == permissions.length) {
                    return;
                }
                int j = 0;
                // Copies the kept entries in their original order. For example, three entries with
                // index 1 skipped give a two-entry array holding entries 0 and 2.
                for (int i = 0; i < permissions.length; i++) {
                    if (!skipped.contains(i)) {
                        remaining[j] = permissions[i];
                        j++;
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The request code must match the case in onRequestPermissionsResult, which runs
                // saveImage on a grant.
                b_2.b_3.b(this, permissions, STORAGE_PERMISSION_REQUEST);
            } else {
                // Below API 23 the work with remaining is posted to the main looper, so it runs
                // after download has returned rather than inside it.
                new Handler(Looper.getMainLooper()).post(new x.a_2(this, remaining));
            }
        } else {
            saveImage();
        }
    }

    /**
     * Sets up the screen in a fixed order. Views are looked up first because every listener below
     * uses them, and preferences is assigned before the checkboxes restore their state. The launch
     * intent is handled last, so its auto-submit sees wired buttons and restored options.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        // Grab all views
        submitButton = findViewById(R.id.btnSubmit);
        downloadButton = findViewById(R.id.btnDownload);
        shareButton = findViewById(R.id.btnShare);
        clearButton = findViewById(R.id.btnClear);
        editDialogButton = findViewById(R.id.btnEditDialog);

        hideMediaCheckBox = findViewById(R.id.cbHideMedia);
        hideParentCheckBox = findViewById(R.id.cbHideParent);
        darkThemeCheckBox = findViewById(R.id.cbDarkTheme);
        squareImageCheckBox = findViewById(R.id.cbSquareImage);

        webView = findViewById(R.id.webView);
        urlField = findViewById(R.id.editTextURL);
        buttonsContainer = findViewById(R.id.buttonsContainer);

        loadingLayout = findViewById(R.id.layoutLoading);
        loadingText = findViewById(R.id.textLoading);

        // UPDATE SUBMIT AND CLEAR BUTTONS WHEN THE URL FIELD CHANGES
        urlField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // String.matches needs the whole text to fit url_regex, so a valid link with extra
            // words around it keeps submit disabled.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // ENABLE SUBMIT BUTTON AFTER A VALID URL HAS BEEN ENTERED
                submitButton.setEnabled(charSequence.toString().matches(getString(R.string.url_regex)));
                // INVISIBLE rather than GONE keeps the clear button's space, so the layout does
                // not shift as typing starts or the field empties.
                clearButton.setVisibility(charSequence.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // BUTTONS
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(view);
            }
        });
        
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                download(view);
            }
        });
        
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(view);
            }
        });
        
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearURLField(view);
            }
        });

        editDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPromo(view);
            }
        });

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // LISTENER FOR ALL CHECKBOXES
        CompoundButton.OnCheckedChangeListener l = new CompoundButton.OnCheckedChangeListener() {
            // One listener serves all four boxes by using each box's tag as the preference key, so
            // every checkbox must carry a tag; restoreCheckState reads the same key.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // STORE THE PREFERENCES AFTER A CHECKBOX IS CHECKED/UNCHECKED
                preferences.edit().putBoolean(compoundButton.getTag().toString(), b).apply();
            }
        };

        // SETUP CHECKBOXES
        darkThemeCheckBox.setOnCheckedChangeListener(l);
        // The listener is attached before setChecked. Restoring true on an unchecked box fires it
        // and writes the same value back; restoring false changes nothing and fires nothing.
        darkThemeCheckBox.setChecked(restoreCheckState(darkThemeCheckBox));

        squareImageCheckBox.setOnCheckedChangeListener(l);
        squareImageCheckBox.setChecked(restoreCheckState(squareImageCheckBox));

        hideParentCheckBox.setOnCheckedChangeListener(l);
        hideParentCheckBox.setChecked(restoreCheckState(hideParentCheckBox));

        hideMediaCheckBox.setOnCheckedChangeListener(l);
        hideMediaCheckBox.setChecked(restoreCheckState(hideMediaCheckBox));

        // SETUP WEBVIEW TO CONSUME TOUCH EVENTS
        webView.setOnTouchListener(new TouchConsumer());

        // SHOW THE STARTUP DIALOG WHEN ITS STATE CALLS FOR IT
        r2.a_2 updateDialog = new r2.a_2(MainActivity.this);
        // The dialog is shown only while field c is below field d, and a receives true exactly
        // when c is -1.
        int dialogState = updateDialog.c;
        if (dialogState < updateDialog.d) {
            updateDialog.a(dialogState == -1).show();
        }

        // Create ReviewManager instance
        Context context = getApplicationContext();
        // Falls back to the activity itself when there is no application context.
        if (context == null) {
            context = this;
        }
        // The review request below runs only when reviewed is unset and interactions reaches five
        // times one more than reviewShown. That means 5 for the first request, then 10, 15 and so
        // on, because each request raises reviewShown by one before asking.
        reviewManager = new n2.d_2(new g_2(context));

        //REVIEW REQUEST
        if (!preferences.getBoolean("reviewed",false) && preferences.getInt("interactions", 0) >= 5 * (preferences.getInt("reviewShown", 0) + 1)) {

            //increment reviewshown
            preferences.edit().putInt("reviewShown", preferences.getInt("reviewShown", 0) + 1).apply();

            // Request In-App Review
            g_2 reviewService = reviewManager.a;
            o_2 logger = g_2.c;
            logger.d("requestInAppReview (%s)", reviewService.b);
            p_2 request;
            // With no service in reviewService.a, the task is completed inline as failed. Under
            // the lock held in its field a, it throws if c is already set, then sets c, stores the
            // i2.a_2(-1, 1) error in e and calls b.b with the task.
            if (reviewService.a == null) {
                logger.b("Play Store app is either not installed or not the official version");
                i2.a_2 error = new i2.a_2(-1, 1);
                request = new p_2<>();
                synchronized (request.a) {
                    if (request.c) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    request.c = true;
                    request.e = error;
                }
                request.b.b(request);
            } else {
                // Otherwise the request is handed to reviewService.a together with a completion
                // source, and the task to watch is that source's field a.
                q2.l_2 completionSource = new q2.l_2();
                reviewService.a.b(new l2.g_2(reviewService, completionSource, completionSource, 1), completionSource);
                request = completionSource.a;
            }
            // Both branches leave request set, so the same ReviewInfoListener is registered
            // through f_2 with executor e_2.a either way, before request.c() is called.
            ReviewInfoListener listener = new ReviewInfoListener(this);
            q2.o_2 executor = e_2.a;
            request.b.a(new f_2(executor, listener));
            request.c();
        }


        // Only an ACTION_SEND text intent yields a URL. Setting the field fires the text watcher,
        // and the click is simulated only on a full url_regex match, so shared text that is not
        // exactly a link stays in the field for editing.
        Intent intent = getIntent();
        if (extractSharedUrl(intent) != null) {
            urlField.setText(extractSharedUrl(intent));
            if (extractSharedUrl(intent).matches(getString(R.string.url_regex))) {
                submitButton.callOnClick();
            }
        }
    }
    /**
     * Captures the WebView afresh, writes it to image.png in the cache directory, replacing the
     * previous share file, and offers it through a chooser. The interactions counter and the
     * optional shareandsave download run only after the chooser starts. An exception inside the
     * try skips both and shows share_error instead.
     */
    public void share(View view){
        captureBitmap(webView);
        try {
            // save bitmap to cache directory
            File file = new File(getCacheDir(), "image.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            // World-readable permission lets receivers open the file through the plain file URI
            // used below Android N.
            file.setReadable(true, false);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // sharelink adds the URL field's current text next to the image.
            if(preferences.getBoolean("sharelink",false)){
                intent.putExtra(Intent.EXTRA_TEXT, urlField.getText().toString());
            }
            Log.d("V", String.valueOf(Build.VERSION.SDK_INT));
            Uri uri;
            // From Android N the URI comes from FileProvider under the authority
            // org.evnoren.tweet2pic.fileprovider; below N a file URI is built directly from the
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               uri = FileProvider.a(this, "org.evnoren.tweet2pic.fileprovider").b(file);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, null));

            //increment Interactions
            preferences.edit().putInt("interactions", preferences.getInt("interactions", 0) + 1).apply();
            // With shareandsave set, the same picture is also saved through download, which may
            // first ask for storage permission. download captures again rather than reusing this
            // bitmap.
            if(preferences.getBoolean("shareandsave",false))
                download(null);

        } catch (Exception e) {
            e.printStackTrace();
            s2.a_2.b(this, getString(R.string.share_error)).show();
        }
    }
    
    /**
     * Shows a dialog built around the promo_dialog layout. Its button opens the store page for the
     * app id in play_store_link_pro, and its close button dismisses it.
     */
    public void showPromo(View view){
        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(this);
        final View promoView = getLayoutInflater().inflate(R.layout.promo_dialog, null);
        Button playStore_btn = promoView.findViewById(R.id.promoButton);
        ImageButton close_btn = promoView.findViewById(R.id.closeButton);
        final String proAppId = getResources().getString(R.string.play_store_link_pro);

        playStore_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The market scheme needs an app that handles it; when none exists,
                    // ActivityNotFoundException leads to the same page as an https link instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + proAppId)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + proAppId)));
                }
            }
        });

        // SET THE CUSTOM VIEW OF THE DIALOG
        builder.a.r = promoView;

        // The dialog must exist before the close listener is made, because DismissListener keeps
        // this instance to dismiss.
        final androidx.appcompat.app.d_2 alertDialog = builder.a();

        close_btn.setOnClickListener(new DismissListener(alertDialog));
        alertDialog.show();
    }

    /**
     * Builds the base file name from the tweet id and the current options. For example, id 123
     * with dark theme, media hidden and square image gives 123_dark_nomedia_square, and light
     * theme with no options gives 123_light. Returns null when the URL has no tweet id.
     */
    public final String buildFileName() {
        String tweetId = extractTweetId();
        if (tweetId != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(tweetId)
                    .append(darkThemeCheckBox.isChecked() ? "_dark" : "_light")
                    .append(hideMediaCheckBox.isChecked() ? "_nomedia" : "")
                    .append(hideParentCheckBox.isChecked() ? "_nothread" : "")
                    .append(squareImageCheckBox.isChecked() ? "_square" : "");
            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    // EXTRACT TWITTER URL FROM INTENT
    public static String extractSharedUrl(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();

        try {
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("text/")) {
                    String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (sharedText != null) {
                        return sharedText.substring(sharedText.indexOf("https://twitter.com"));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public void clearURLField(View view){
        // The empty text fires the watcher, which hides the clear button and re-checks submit
        // against url_regex.
        urlField.setText("");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The two ids are tested separately and super is called for every item, so its result is
        // what gets returned.
        int id = item.getItemId();
        if (id == R.id.action_info) {
            startActivity(new Intent(MainActivity.this, About.class));
        }
        if (id == R.id.action_settings) {
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only STORAGE_PERMISSION_REQUEST is handled, and only the first grant result is read,
        // matching the single permission download requests. An empty result array counts as a
        // denial and shows download_error.
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else {
                    s2.a_2.b(this, getString(R.string.download_error)).show();
                }
                return;
            }
        }

    }

    /**
     * Captures the WebView and writes it as a PNG into the shared Pictures collection. From
     * Android Q a MediaStore row named after buildFileName is inserted under RELATIVE_PATH
     * Pictures and written through the returned URI; below Q a file of that name is created in the
     * public Pictures directory. Success is reported, and interactions raised, in the finally
     * block only when a stream was opened. If opening failed, out is still null and only the
     * catch's error shows.
     */
    public final void saveImage() {
        captureBitmap(webView);
        Uri imageURI = null;
        File imageFile = null;
        OutputStream out = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                String filename = buildFileName() + ".png";
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                imageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                out = getContentResolver().openOutputStream(imageURI);
            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                imageFile = new File(imagesDir, buildFileName() + ".png");
                out = new FileOutputStream(imageFile);
            }
            // PNG is lossless, so compress ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            s2.a_2.b(this, getString(R.string.download_error)).show();
        } finally {
            try {
                if (out != null) {
                    out.close();
                    s2.a_2.c(getApplicationContext(), getString(R.string.download_success)).show();
                    if (imageFile != null) {
                        // Only the file path needs a media scan to appear in galleries; the
                        // MediaStore insert already registers the image from Q onward.
                        MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, new ScanCompletedListener());
                    }
                    //increment Interactions
                    preferences.edit().putInt("interactions", preferences.getInt("interactions", 0) + 1).apply();
                }
            } catch (IOException e) {
                e.printStackTrace();
                s2.a_2.b(this, getString(R.string.download_error)).show();
            }
        }
    }

    // RESTORE PREVIOUS CHECK STATES ON STARTUP
    public final boolean restoreCheckState(CheckBox chk) {
        // Defaults to false for a box whose tag has no stored value yet, such as on first launch.
        return preferences.getBoolean(chk.getTag().toString(), false);
    }

    // INVOKED WHEN SUBMIT BUTTON IS CLICKED
    public void submit(View view) {
        // SHOW LOADING LAYOUT AND PROGRESS TEXT
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.loading_status_1);
        // The WebView stays hidden and the buttons gone while the page loads; nothing in submit
        // shows them again.
        webView.setVisibility(View.INVISIBLE);
        // SET DEFAULT WIDTH AND HEIGHT FOR THE WEBVIEW
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        buttonsContainer.setVisibility(View.GONE);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The id is read once here and handed to both the embed URL and TweetWebViewClient, so
        // both work on the same tweet.
        final String id = extractTweetId();
        boolean hideMedia = hideMediaCheckBox.isChecked();
        boolean hideParent = hideParentCheckBox.isChecked();
        boolean darkTheme = darkThemeCheckBox.isChecked();
        String theme = darkTheme ? "dark" : "light";
        loadingText.setText(R.string.loading_status_2);
        // JavaScript and DOM storage are switched on before loadUrl so the embed page's script
        // runs on this load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // hideMedia fills hideCard and hideParent fills hideThread, each formatted as true or
        // false. For example, id 123 with media hidden in light theme gives
        // id=123&hideCard=true&hideThread=false&theme=light. The features and width values are
        // sent unchanged.
        webView.loadUrl(String.format("https://platform.twitter.com/embed/Tweet.html?id=%s&hideCard=%s&hideThread=%s&theme=%s&dnt=true&features=eyJ0ZndfdGltZWxpbmVfbGlzdCI6eyJidWNrZXQiOlsibGlua3RyLmVlIiwidHIuZWUiLCJ0ZXJyYS5jb20uYnIiLCJ3d3cubGlua3RyLmVlIiwid3d3LnRyLmVlIiwid3d3LnRlcnJhLmNvbS5iciJdLCJ2ZXJzaW9uIjpudWxsfSwidGZ3X2ZvbGxvd2VyX2NvdW50X3N1bnNldCI6eyJidWNrZXQiOnRydWUsInZlcnNpb24iOm51bGx9LCJ0ZndfaG9yaXpvbl90aW1lbGluZV8xMjAzNCI6eyJidWNrZXQiOiJ0cmVhdG1lbnQiLCJ2ZXJzaW9uIjpudWxsfSwidGZ3X3R3ZWV0X2VkaXRfYmFja2VuZCI6eyJidWNrZXQiOiJvbiIsInZlcnNpb24iOm51bGx9LCJ0ZndfcmVmc3JjX3Nlc3Npb24iOnsiYnVja2V0Ijoib24iLCJ2ZXJzaW9uIjpudWxsfSwidGZ3X3Nob3dfYnVzaW5lc3NfdmVyaWZpZWRfYmFkZ2UiOnsiYnVja2V0Ijoib24iLCJ2ZXJzaW9uIjpudWxsfSwidGZ3X2NoaW5fcGlsbHNfMTQ3NDEiOnsiYnVja2V0IjoiY29sb3JfaWNvbnMiLCJ2ZXJzaW9uIjpudWxsfSwidGZ3X3R3ZWV0X3Jlc3VsdF9taWdyYXRpb25fMTM5NzkiOnsiYnVja2V0IjoidHdlZXRfcmVzdWx0IiwidmVyc2lvbiI6bnVsbH0sInRmd19taXhlZF9tZWRpYV8xNTg5NyI6eyJidWNrZXQiOiJ0cmVhdG1lbnQiLCJ2ZXJzaW9uIjpudWxsfSwidGZ3X3NlbnNpdGl2ZV9tZWRpYV9pbnRlcnN0aXRpYWxfMTM5NjMiOnsiYnVja2V0IjoiaW50ZXJzdGl0aWFsIiwidmVyc2lvbiI6bnVsbH0sInRmd19leHBlcmltZW50c19jb29raWVfZXhwaXJhdGlvbiI6eyJidWNrZXQiOjEyMDk2MDAsInZlcnNpb24iOm51bGx9LCJ0ZndfZHVwbGljYXRlX3NjcmliZXNfdG9fc2V0dGluZ3MiOnsiYnVja2V0Ijoib24iLCJ2ZXJzaW9uIjpudWxsfSwidGZ3X3ZpZGVvX2hsc19keW5hbWljX21hbmlmZXN0c18xNTA4MiI6eyJidWNrZXQiOiJ0cnVlX2JpdHJhdGUiLCJ2ZXJzaW9uIjpudWxsfSwidGZ3X3Nob3dfYmx1ZV92ZXJpZmllZF9iYWRnZSI6eyJidWNrZXQiOiJvbiIsInZlcnNpb24iOm51bGx9LCJ0ZndfbGVnYWN5X3RpbWVsaW5lX3N1bnNldCI6eyJidWNrZXQiOnRydWUsInZlcnNpb24iOm51bGx9LCJ0Zndfc2hvd19nb3ZfdmVyaWZpZWRfYmFkZ2UiOnsiYnVja2V0Ijoib24iLCJ2ZXJzaW9uIjpudWxsfSwidGZ3X3Nob3dfYnVzaW5lc3NfYWZmaWxpYXRlX2JhZGdlIjp7ImJ1Y2tldCI6Im9uIiwidmVyc2lvbiI6bnVsbH0sInRmd190d2VldF9lZGl0X2Zyb250ZW5kIjp7ImJ1Y2tldCI6Im9uIiwidmVyc2lvbiI6bnVsbH19&width=550px", id, hideMedia, hideParent, theme));

        // Page script reaches the JavaScriptReceiver under the name JSReciever, exactly as spelled
        // here.
        webView.addJavascriptInterface(new JavaScriptReceiver(this), "JSReciever");
        webView.setWebViewClient(new TweetWebViewClient(this, id));
    }

    public final String extractTweetId() {
        String url = urlField.getText().toString();
        Matcher matcher = Pattern.compile("status/[\\d]+").matcher(url);
        if (matcher.find()) {
            return matcher.group(0).substring(7);
        } else {
            return null;
        }
    }

    /**
     * Renders the WebView at its full content size rather than its on-screen size and stores the
     * result in bitmap. When the square option is on, the result is squared with theme-colored
     * bars. A measured width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException out of this method.
     */
    public final void captureBitmap(WebView webView) {
        // get height of scrollable area of webview
        webView.requestLayout();
        // UNSPECIFIED specs make the WebView report its full content size rather than the
        // on-screen size.
        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laying out at the measured size is what lets draw render the whole page into the
        // full-size bitmap.
        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        // create full sized bitmap by capturing webview
        Bitmap b1 = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(b1);
        Paint paint1 = new Paint();
        canvas1.drawBitmap(b1, 0, b1.getHeight(), paint1);
        webView.draw(canvas1);

        // create square bitmap 
        if (squareImageCheckBox.isChecked()) {
            int bitmapWidth = b1.getWidth();
            int bitmapHeight = b1.getHeight();

            // Only the shorter side is padded. Equal sides give zero for both.
            final int horizontalPadding = bitmapHeight >= bitmapWidth ? bitmapHeight - bitmapWidth : 0;
            final int verticalPadding = bitmapHeight <= bitmapWidth ? bitmapWidth - bitmapHeight : 0;


            // Example: 550 x 800 gives horizontalPadding 250, a canvas of 800 x 800, and the
            // capture drawn at x 125. 550 x 300 gives verticalPadding 250, 550 x 550, and y 125.
            Bitmap b2 = Bitmap.createBitmap(bitmapWidth + horizontalPadding, bitmapHeight + verticalPadding, b1.getConfig());
            Canvas canvas2 = new Canvas(b2);
            // The bars take the theme's page color: black for dark, white for light.
            canvas2.drawColor(darkThemeCheckBox.isChecked() ? Color.BLACK : Color.WHITE);
            // Half the padding goes on each side, and odd padding rounds down. So 251 puts the
            // capture at 125 and leaves 126 pixels after it.
            canvas2.drawBitmap(b1, horizontalPadding >= 0 ? horizontalPadding / 2 : 0, verticalPadding >= 0 ? verticalPadding / 2 : 0, null);

            bitmap = b2;
        } else {
            bitmap = b1;
        }

    }
}
