/*
 * Robolectric tests of the screen that shows a saved picture. open starts it with the path in
 * img_path, adds the NO_AD_SHOWN flag when asked, and lets queued work run. One test checks the
 * picture, the credits dialog and the new-photo button; the other checks that an interstitial
 * shows on load only when the flag is set.
 */
package com.garlerix.womanhairstyle;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class PicPreviewTest extends AppTest {
    static PicPreview open(File picture, boolean noAdShown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicPreview.class)
                .putExtra("img_path", picture.getPath());
        // With noAdShown false the extra is left out, not put as false.
        if (noAdShown) intent.putExtra("NO_AD_SHOWN", true);
        PicPreview preview = Robolectric.buildActivity(PicPreview.class, intent).setup().get();
        idle();
        return preview;
    }

    @Test
    public void showsThePictureNewPhotoAndCredits() throws Exception {
        PicPreview preview = open(photo("saved.jpg", 120, 90, 0xff30a030), false);
        ImageView picture = preview.findViewById(R.id.previewPic);
        assertEquals(120, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // Clicking the picture starts nothing.
        picture.performClick();
        assertNull(next(preview));

        preview.findViewById(R.id.creditsButt).performClick();
        OpenSourceCreditDialog credits = (OpenSourceCreditDialog) ShadowDialog.getLatestDialog();
        assertTrue(credits.isShowing());
        // The first credit begins with zip4j; the third line names the Apache License 2.0.
        assertTrue(((TextView) credits.findViewById(R.id.licen_1)).getText().toString().startsWith("zip4j"));
        assertEquals("Licensed under the Apache License, Version 2.0",
                ((TextView) credits.findViewById(R.id.licen_3)).getText().toString());

        // New photo opens the camera screen and finishes this one.
        preview.findViewById(R.id.newPhotoButt).performClick();
        assertEquals(CameraPreview.class.getName(), next(preview).getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void interstitialShownOnLoadOnlyWhenTheEditorShowedNone() throws Exception {
        // With fill set, the two opens differ only in the flag, and only the flagged one shows the
        // interstitial.
        com.google.android.gms.ads.InterstitialAd.fill = true;
        File picture = photo("saved.jpg", 120, 90, 0xff30a030);
        assertFalse(open(picture, false).adManager.admobInterstitial.shown);
        assertTrue(open(picture, true).adManager.admobInterstitial.shown);
    }
}
