package com.garlerix.womanhairstyle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startScreenButtons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(new File(activity.getExternalCacheDir(), "cache.db").length() > 0);

        activity.findViewById(R.id.cameraButt).performClick();
        assertEquals(CameraPreview.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
