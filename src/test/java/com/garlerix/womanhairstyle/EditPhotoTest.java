/*
 * Robolectric tests of the photo editor. Each test opens it through openEditor on a picture file,
 * presses its buttons or sends touch events through touch, then reads its state or the file it
 * saved. Stickers are entries of the cache.db zip in the external cache, so stickerPixel decodes
 * one entry to compare with what suit_img shows. The tests cover stepping through stickers, a
 * one-finger drag and a two-finger turn on transformMatrix, the saved JPEG's folder, name and
 * pixels, a custom folder from preferences, downscaling a large photo, a file that is not an
 * image, and when the rate dialog shows.
 */
package com.garlerix.womanhairstyle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipFile;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest extends AppTest {
    /**
     * An opaque colour that fills test photos so they can be found again in the saved output.
     */
    static final int BLUE = 0xff2040e0;

    /**
     * Reads the same point, (160, 160), as stickerPixel, so the shown sticker and an archive entry
     * can be compared.
     */
    static int shownStickerPixel(EditPhoto editor) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.suit_img)).getDrawable()).getBitmap();
        return shown.getPixel(160, 160);
    }

    /**
     * Opens cache.db in the external cache as a zip, decodes the named entry and reads its (160,
     * 160) pixel; try-with-resources closes the archive before the value returns.
     */
    static int stickerPixel(EditPhoto editor, String name) throws IOException {
        try (ZipFile archive = new ZipFile(new File(editor.getExternalCacheDir(), "cache.db"))) {
            return BitmapFactory.decodeStream(archive.getInputStream(archive.getEntry(name))).getPixel(160, 160);
        }
    }

    /**
     * Builds one MotionEvent with one pointer per x,y pair, ids 0, 1 and so on, and sends it to
     * the photo view; an odd last value is dropped because count rounds down. (100, 100, 200, 100)
     * gives pointer 0 at (100, 100) and pointer 1 at (200, 100).
     */
    static void touch(EditPhoto editor, int action, float... xy) {
        int count = xy.length / 2;
        int[] ids = new int[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0; meta state, device, edge flags, source and flags are 0; x
        // and y precision are 1.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 1, 1, 0, 0, 0, 0);
        editor.findViewById(R.id.editPhotoPic).dispatchTouchEvent(event);
    }

    @Test
    public void stickersStepAndStopAtBothEnds() throws Exception {
        EditPhoto editor = openEditor(photo("a.jpg", 200, 100, BLUE));
        // The editor starts on s1.png.
        assertEquals(stickerPixel(editor, "s1.png"), shownStickerPixel(editor));
        // Left at the first sticker leaves the index at 0.
        editor.findViewById(R.id.suitLeftButt).performClick();
        assertEquals(0, editor.currentIndex);
        // 30 right clicks from 0 stop at 29, which shows s30.png, so index i shows s(i+1).png and
        // right does not wrap.
        for (int i = 0; i < 30; i++) editor.findViewById(R.id.suitRightButt).performClick();
        assertEquals(29, editor.currentIndex);
        assertEquals(stickerPixel(editor, "s30.png"), shownStickerPixel(editor));
        assertNotEquals(stickerPixel(editor, "s1.png"), shownStickerPixel(editor));
    }

    @Test
    public void dragPinchAndSaveWriteTheMovedPhotoUnderTheSticker() throws Exception {
        EditPhoto editor = openEditor(photo("a.jpg", 200, 100, BLUE));
        // A drag from (100, 100) to (150, 120) adds the difference, 50 across and 20 down, to the
        // matrix's translation.
        touch(editor, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editor, MotionEvent.ACTION_MOVE, 150, 120);
        touch(editor, MotionEvent.ACTION_UP, 150, 120);
        float[] moved = new float[9];
        editor.transformMatrix.getValues(moved);
        assertEquals(50f, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, moved[Matrix.MTRANS_Y], 0.01f);

        // Two fingers: zoom and turn around the photo's centre, then back to the drag.
        Matrix beforePinch = new Matrix(editor.transformMatrix);
        // The second finger goes down at (200, 100); a move with both fingers still leaves the
        // matrix unchanged.
        touch(editor, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editor, MotionEvent.ACTION_POINTER_2_DOWN, 100, 100, 200, 100);
        touch(editor, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        assertEquals(beforePinch, editor.transformMatrix);
        // Turned on screen with the fingers, 45 then 100 degrees clockwise, size kept.
        for (double turn : new double[] {45, 100}) {
            // Finger two sits 100 px from finger one at the given angle, the same span as at the
            // start. atan2 of skew-y over scale-x gives the turn and their hypot the scale. At 45
            // degrees finger two is near (170.7, 170.7), and the matrix should read 45 degrees at
            // scale 1.
            double radians = Math.toRadians(turn);
            touch(editor, MotionEvent.ACTION_MOVE, 100, 100,
                    100 + (float) (100 * Math.cos(radians)), 100 + (float) (100 * Math.sin(radians)));
            float[] pinched = new float[9];
            editor.transformMatrix.getValues(pinched);
            assertEquals(turn, Math.toDegrees(Math.atan2(pinched[Matrix.MSKEW_Y], pinched[Matrix.MSCALE_X])), 0.1);
            assertEquals(1, Math.hypot(pinched[Matrix.MSKEW_Y], pinched[Matrix.MSCALE_X]), 0.001);
        }
        // Lifting the second finger ends the pinch; the matrix is then reset so the saved photo
        // shows only the drag.
        touch(editor, MotionEvent.ACTION_POINTER_2_UP, 100, 100, 80, 200);
        editor.transformMatrix.set(beforePinch);

        editor.findViewById(R.id.shutterButt).performClick();
        Intent preview = next(editor);
        assertEquals(PicPreview.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("img_path"));
        // By default the file goes into Camera under the public DCIM folder, named IMG_, eight
        // digits, an underscore, six digits, .jpg.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"),
                saved.getParentFile());
        assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        Bitmap out = BitmapFactory.decodeFile(saved.getPath());
        // The output takes the display's pixel size, not the photo's.
        DisplayMetrics dm = editor.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, out.getWidth());
        assertEquals(dm.heightPixels, out.getHeight());
        // (60, 30) falls on the dragged photo; the two corner points, ten pixels in, show the
        // background the photo does not cover.
        assertColor(BLUE, out.getPixel(60, 30));
        assertColor(0xffebc2bb, out.getPixel(10, 10));
        assertColor(0xffebc2bb, out.getPixel(out.getWidth() - 10, out.getHeight() - 10));
        // The sticker's shape, stretched over the frame, covers the middle of its upper half.
        assertColor(stickerPixel(editor, "s1.png"), out.getPixel(out.getWidth() / 2, out.getHeight() / 3));
        // Saving also finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void customSaveFolderFromPrefs() throws Exception {
        // The custom-folder flag and the MyHair name are committed before the editor opens, so the
        // save reads them.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putBoolean(Prefs.KEY_CUSTOM_FOLDER, true).putString(Prefs.KEY_SAVE_FOLDER, "MyHair").commit();
        EditPhoto editor = openEditor(photo("a.jpg", 100, 300, BLUE));
        editor.findViewById(R.id.shutterButt).performClick();
        File saved = new File(next(editor).getStringExtra("img_path"));
        // With the flag on, the file goes into that name at the root of external storage, not
        // DCIM/Camera.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "MyHair"), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void bigPhotoIsScaledDownAndFileThatIsNoImageClosesTheEditor() throws Exception {
        // Four times the pixel limit: each side is halved.
        assertEquals(1280, openEditor(photo("big.jpg", 2560, 1440, BLUE)).sourceBitmap.getWidth());
        // A .jpg-named file holding text; the editor shows a toast starting "Failed to open file:"
        // and finishes.
        File text = File.createTempFile("notes", ".jpg");
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("not a picture");
        }
        EditPhoto editor = openEditor(text);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to open file:"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void rateDialogOnlyWhenDue() throws Exception {
        File picture = photo("a.jpg", 200, 100, BLUE);
        EditPhoto editor = openEditor(picture);
        // First open: no rate dialog, and launch_count in the preferences named after the package
        // is 1.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        SharedPreferences prefs = editor.getSharedPreferences(editor.getPackageName(), 0);
        assertEquals(1, prefs.getLong("launch_count", 0));

        // Sets the count to LAUNCHES_UNTIL_PROMPT and the first launch 30 days back, 30 × 24 × 60
        // × 60 × 1000 = 2,592,000,000 ms. The L keeps the product in long; as an int it would pass
        // 2,147,483,647 and overflow.
        prefs.edit().putLong("launch_count", RateDialog.LAUNCHES_UNTIL_PROMPT)
                .putLong("first_launch_time", System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000).commit();
        editor = openEditor(picture);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Later", rate.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // Rating opens the store page for this package and sets flag_dont_show.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.garlerix.womanhairstyle", next(editor).getDataString());
        assertTrue(prefs.getBoolean("flag_dont_show", false));
    }
}
