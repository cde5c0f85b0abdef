/*
 * Sets up the start screen: copies the sticker archive out of the assets once, wires the camera,
 * gallery and rate buttons, starts the promo feed and news item fetches, then loads the banner. A
 * gallery pick returns through onActivityResult, which maps a content URI to a file URI when the
 * media store supplies a path, then opens EditPhoto on it. Back presses go to the ad manager's
 * exit flow, and ImageLoadTask fills an ImageView from a URL off the main thread.
 */
package com.garlerix.womanhairstyle;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.garlerix.tattoocamNews.NewsClient;
import com.garlerix.tattoocamNews.NewsManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start screen: camera, gallery and rate buttons, the promo slots, the news dialog and a banner.
 */
public class MainActivity extends AdActivity {
    /**
     * Request code that onActivityResult checks to recognise the gallery pick.
     */
    static final int PICK_IMAGE = 1;
    /** Prefix of the sticker archive's password; the shipped archive is not encrypted. */
    static String passwordPrefix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // An existing copy of the archive is left as it is, so a changed asset is not copied
        // again.
        copyStickerArchive();

        findViewById(R.id.cameraButt).setOnClickListener(v -> startActivity(new Intent(this, CameraPreview.class)));
        findViewById(R.id.galleryButt).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.rateButt).setOnClickListener(new RatePrompt(this));

        // The renderer is the NewsClient listener, so the promo slots are filled on the main
        // thread once the feed arrives, or it is called with null on failure.
        AdsListRenderer renderer = new AdsListRenderer(this, findViewById(R.id.adImg0),
                findViewById(R.id.adsHolder), findViewById(R.id.adBadge0),
                findViewById(R.id.adTitle0), findViewById(R.id.adImg1),
                findViewById(R.id.adBadge1), findViewById(R.id.adTitle1),
                findViewById(R.id.adImg2), findViewById(R.id.adBadge2),
                findViewById(R.id.adTitle2), findViewById(R.id.adImg3),
                findViewById(R.id.adTitle3));
        new NewsClient(renderer).execute(getString(R.string.news_feed_url));
        // Both fetches run in the background; NewsManager shows no dialog if the activity is
        // finishing by the time the item arrives.
        new NewsManager(this).show(getString(R.string.news_url));

        adManager = new AdManager(this, findViewById(R.id.adcontent));
        adManager.reloadAds();
    }

    /** EditPhoto reads the stickers from the external cache folder. */
    private void copyStickerArchive() {
        File archive = new File(getExternalCacheDir(), "cache.db");
        // Files.copy refuses an existing target, so this check also keeps it from failing on later
        // launches.
        if (archive.exists()) return;
        try (InputStream in = getAssets().open("cache.db")) {
            Files.copy(in, archive.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on another request, a cancelled pick or a result carrying no URI.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri picked = data.getData();
        if ("content".equals(picked.getScheme())) {
            // EditPhoto opens a file path, so a gallery item is turned into its file.
            Cursor cursor = getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                // Only the first row's DATA path is used; when the row has no path, the content
                // URI is passed on unchanged.
                if (cursor.moveToFirst() && cursor.getString(0) != null) picked = Uri.fromFile(new File(cursor.getString(0)));
                cursor.close();
            }
        }
        // Non-content URIs, such as file URIs, reach EditPhoto as picked.
        startActivity(new Intent(this, EditPhoto.class).setData(picked));
    }

    boolean isInvalid(String s) {
        // True for null, empty or whitespace-only text, e.g. "  ".
        return s == null || s.trim().length() == 0;
    }

    /** Whether the link points at an app (its id= package) that is installed here. */
    boolean shouldSkipLink(String url) {
        // The first id parameter after ? or & is taken, e.g. "?hl=en&id=com.example.app" yields
        // com.example.app; a null url matches nothing and returns false.
        Matcher m = Pattern.compile("[?&]id=([^&]+)").matcher(url == null ? "" : url);
        if (!m.find()) return false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which maps to false.
            getPackageManager().getPackageInfo(m.group(1), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity finishes only if AdManager ends it.
        adManager.requestExit(this);
    }

    /** Loads an image from its URL into the view. */
    class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        final ImageView imageView;

        ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            try (InputStream in = new URL(urls[0]).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A failed download or an undecodable image gives null, leaving the view's current
            // image.
            if (bitmap != null) imageView.setImageBitmap(bitmap);
        }
    }

    /** Rate button: asks whether to rate the app now, later or never. */
    static class RatePrompt implements View.OnClickListener {
        final MainActivity activity;

        RatePrompt(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            new AlertDialog.Builder(activity).setTitle("Rate this app")
                    .setMessage("If you like this app, please rate it in the store.")
                    .setPositiveButton("Rate", new RateAppClickListener(this))
                    .setNeutralButton("Later", new ActivityDialogNoOpListener(activity))
                    .setNegativeButton("No", new AdapterDialogNoOpListener(this))
                    .show();
        }
    }
}
