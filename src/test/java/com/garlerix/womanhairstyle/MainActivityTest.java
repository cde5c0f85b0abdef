/*
 * Robolectric tests of the start screen. One runs with no news server and checks the cache
 * archive, the hidden promo holder, and the camera, rate and exit buttons. One starts a local
 * server through startNewsServer and checks the four promo slots, their images and links, and the
 * news dialog; finally stops the server even when a check fails. One builds NewsDialog directly,
 * from an item with neither link nor page and from no item at all.
 */
package com.garlerix.womanhairstyle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlerix.tattoocamNews.NewsDialog;
import com.garlerix.tattoocamNews.NewsManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class MainActivityTest extends AppTest {
    @Test
    public void startScreenButtonsWithoutNewsServer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // After start, cache.db in the external cache is non-empty, the promo holder is gone and
        // no dialog is up.
        assertTrue(new File(activity.getExternalCacheDir(), "cache.db").length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.adsHolder).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // The camera button opens CameraPreview.
        activity.findViewById(R.id.cameraButt).performClick();
        assertEquals(CameraPreview.class.getName(), next(activity).getComponent().getClassName());

        // The rate button shows Later, No and a positive button; the positive one sends a view
        // intent for this app's store page.
        activity.findViewById(R.id.rateButt).performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Later", rate.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("No", rate.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = next(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.garlerix.womanhairstyle"));

        // Back asks before leaving; the positive button finishes the activity.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoSlotsAndNewsFromNewsServer() throws Exception {
        HttpServer server = startNewsServer();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            idle();
            // With the server answering, the promo holder is shown.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.adsHolder).getVisibility());
            // The blank link and the link to this app take no slot.
            int[] titles = {R.id.adTitle0, R.id.adTitle1, R.id.adTitle2, R.id.adTitle3};
            String[] expected = {"Photo Frames", "Nail Art", "Makeup", "Beards"};
            for (int i = 0; i < 4; i++) {
                assertEquals(expected[i], ((TextView) activity.findViewById(titles[i])).getText().toString());
            }
            // Slot 3's image is loaded and decoded at its width of 96 pixels.
            ImageView slot3 = activity.findViewById(R.id.adImg3);
            assertEquals(View.VISIBLE, slot3.getVisibility());
            assertEquals(96, ((BitmapDrawable) slot3.getDrawable()).getBitmap().getWidth());
            // Slot 1, Nail Art, opens its market link.
            activity.findViewById(R.id.adImg1).performClick();
            assertEquals("market://details?id=com.example.nailart", next(activity).getDataString());

            // The news dialog is the latest dialog shown; its action button opens the same market
            // link as slot 1.
            NewsDialog news = (NewsDialog) ShadowDialog.getLatestDialog();
            assertTrue(news.isShowing());
            assertEquals("New: Nail Art is out. Try it free!",
                    ((TextView) news.findViewById(R.id.newsBody)).getText().toString());
            ImageView logo = news.findViewById(R.id.newsLogo);
            assertEquals(View.VISIBLE, logo.getVisibility());
            assertEquals(96, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
            news.findViewById(R.id.takeActNewsButt).performClick();
            assertEquals("market://details?id=com.example.nailart", next(activity).getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void newsItemWithoutLinkOrPageHasNoActionButton() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // An item with only a body hides both the action button and the web view; dismiss closes
        // the dialog.
        NewsManager.NewsData data = new NewsManager.NewsData();
        data.body = "Plain news";
        NewsDialog news = new NewsDialog(activity, data, new NewsManager(activity));
        assertEquals(View.GONE, news.findViewById(R.id.takeActNewsButt).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.webViewNews).getVisibility());
        news.findViewById(R.id.dismissNewsButt).performClick();
        assertFalse(news.isShowing());
        // No news item at all: the dialog is dropped, nothing crashes.
        assertFalse(new NewsDialog(activity, null, null).isShowing());
    }
}
