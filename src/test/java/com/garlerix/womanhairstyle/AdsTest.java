/*
 * Robolectric tests of the ad order: each test sets static fill flags on the ad classes, drives
 * the app through MainActivity or a photo saved in EditPhoto, and checks which banner or
 * interstitial is shown. AppTest resets every flag after each test, so a test sets only the flags
 * it fills.
 */
package com.garlerix.womanhairstyle;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.appnext.banners.BannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdsTest extends AppTest {
    static RelativeLayout container(android.app.Activity activity) {
        return activity.findViewById(R.id.adcontent);
    }

    /**
     * Opens a 200 by 100 photo in the editor, presses its shutter and drains the looper so the ad
     * callbacks have run.
     */
    static EditPhoto saveInEditor() throws Exception {
        EditPhoto editor = openEditor(photo("a.jpg", 200, 100, 0xff2040e0));
        editor.findViewById(R.id.shutterButt).performClick();
        idle();
        return editor;
    }

    @Test
    public void withoutFillTheBannerFallsBackToAppnextAfterOneAdmobRetry() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // AdMob fails twice, the first load plus one retry, and then the Appnext banner is the
        // container's only child.
        assertEquals(2, activity.adManager.admobFailCount);
        assertEquals(1, container(activity).getChildCount());
        assertTrue(container(activity).getChildAt(0) instanceof BannerView);
        assertEquals(View.VISIBLE, container(activity).getVisibility());
    }

    @Test
    public void withFillMobfoxBannerShowsAndAdmobInterstitialAfterSave() throws Exception {
        com.adsdk.sdk.banner.AdView.fill = true;
        com.google.android.gms.ads.InterstitialAd.fill = true;
        com.appnext.ads.interstitial.Interstitial.fill = true;
        com.appbrain.D.fill = true;
        EditPhoto editor = saveInEditor();
        assertSame(editor.adManager.mobfoxBanner, container(editor).getChildAt(0));
        assertEquals(View.VISIBLE, editor.adManager.mobfoxBanner.getVisibility());
        // With every interstitial filled, only the AdMob one is shown.
        assertTrue(editor.adManager.admobInterstitial.shown);
        assertFalse(editor.adManager.appnextPopupOpen);
        assertFalse(editor.adManager.appBrain.shown);
    }

    @Test
    public void onlyAppnextFilledShowsItsPopupAndNoClosesIt() throws Exception {
        com.appnext.ads.interstitial.Interstitial.fill = true;
        assertTrue(saveInEditor().adManager.appnextPopupOpen);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // After the first No the Appnext popup is open, and after the second it is closed, while
        // the activity never finishes.
        for (boolean popupOpenAfter : new boolean[] {true, false}) {
            activity.onBackPressed();
            AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
            exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertEquals(popupOpenAfter, activity.adManager.appnextPopupOpen);
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyAppBrainFilledShowsAppBrain() throws Exception {
        com.appbrain.D.fill = true;
        EditPhoto editor = saveInEditor();
        // AppBrain is shown when it alone is filled.
        assertTrue(editor.adManager.appBrain.shown);
        assertFalse(editor.adManager.appnextPopupOpen);
    }
}
