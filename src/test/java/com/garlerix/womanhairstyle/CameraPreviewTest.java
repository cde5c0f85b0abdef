/*
 * Robolectric tests of the camera screen. Each test builds the activity through openCameraScreen,
 * which fires the surface callbacks so a camera is opened and sized. It then presses buttons with
 * click and reads the camera's parameters back through parameters. One test walks the
 * white-balance, flash, effect, overlay and switch buttons; one feeds a JPEG to the picture
 * callback and checks the saved file; one makes Camera.open throw and checks the error dialog.
 * Native graphics mode gives real pixels when bitmaps are encoded and decoded.
 */
package com.garlerix.womanhairstyle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPreviewTest extends AppTest {

    /** A camera that cannot be opened. */
    @Implements(Camera.class)
    public static class BrokenCamera {
        /**
         * While this class is listed in a test's Config shadows, Robolectric sends every
         * Camera.open(int) call here, so opening any id fails with this message.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** The camera screen with its surface created and sized, as the window does on a device. */
    static CameraPreview openCameraScreen() {
        // setup() takes the activity through create, start and resume; the surface callbacks are
        // then fired by hand, created before changed, the order a window gives them.
        CameraPreview preview = Robolectric.buildActivity(CameraPreview.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview.cameraView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // A 640 by 480 RGB_565 surface; the first test expects the chosen preview width to be 640.
        holder.emitSurfaceChanged(PixelFormat.RGB_565, 640, 480);
        return preview;
    }

    /**
     * Clicks the view with that id the given number of times in a row; zero times clicks nothing.
     */
    static void click(CameraPreview preview, int id, int times) {
        for (int i = 0; i < times; i++) preview.findViewById(id).performClick();
    }

    /**
     * Reads from whichever camera the view holds now, so after a switch it reads the newly opened
     * one.
     */
    static Camera.Parameters parameters(CameraPreview preview) {
        return preview.cameraView.camera.getParameters();
    }

    @Test
    public void settingsCycleAndWrap() {
        // Registers cameras 0 and 1, each facing value equal to its id (back, then front), so a
        // switch has a second camera to go to.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        // The effect list none, mono, sepia is set on camera 0 before the screen opens it, and the
        // camera is released first so the screen can open it.
        Camera camera = Camera.open(0);
        camera.getParameters().set("effect-values", "none,mono,sepia");
        camera.release();
        // Set before the screen opens; the interstitial check below expects an ad to show after
        // enough clicks.
        com.google.android.gms.ads.InterstitialAd.fill = true;

        CameraPreview preview = openCameraScreen();
        idle();
        assertEquals(640, preview.previewSize.width);

        // One click reaches incandescent and five in all land on auto, so the white-balance cycle
        // wraps.
        click(preview, R.id.wbButt, 1);
        assertEquals(Camera.Parameters.WHITE_BALANCE_INCANDESCENT, parameters(preview).getWhiteBalance());
        click(preview, R.id.wbButt, 4);
        assertEquals(Camera.Parameters.WHITE_BALANCE_AUTO, parameters(preview).getWhiteBalance());
        // After 30 white-balance clicks no interstitial has been shown; the 31st click shows it.
        click(preview, R.id.wbButt, 25);
        assertFalse(preview.adManager.admobInterstitial.shown);
        click(preview, R.id.wbButt, 1);
        assertTrue(preview.adManager.admobInterstitial.shown);

        // itemList is expected to equal the supported flash modes in the same order, so each click
        // steps through that list.
        assertEquals(preview.itemList, parameters(preview).getSupportedFlashModes());
        click(preview, R.id.flashButt, 1);
        assertEquals(preview.itemList.get(1), parameters(preview).getFlashMode());
        // One click reached index 1; size - 1 more make size clicks in all, which wraps to index
        // 0. With 4 modes, 1 + 3 = 4 clicks return to the first.
        click(preview, R.id.flashButt, preview.itemList.size() - 1);
        assertEquals(preview.itemList.get(0), parameters(preview).getFlashMode());

        click(preview, R.id.shortRightButt, 1);
        assertEquals("mono", parameters(preview).getColorEffect());
        // From mono, two left clicks are expected to end on none, the first entry, not on sepia.
        click(preview, R.id.shortLeftButt, 2);
        assertEquals("none", parameters(preview).getColorEffect());

        // One right click goes from hair1 to hair2; three left clicks are expected to end on
        // hair1, the first image.
        click(preview, R.id.suitRightButt, 1);
        assertEquals(R.drawable.hair2, shadowOf(preview.cycleImageView.getDrawable()).getCreatedFromResId());
        click(preview, R.id.suitLeftButt, 3);
        assertEquals(R.drawable.hair1, shadowOf(preview.cycleImageView.getDrawable()).getCreatedFromResId());

        // The old camera is kept so its release can be checked after the switch.
        Camera back = preview.cameraView.camera;
        click(preview, R.id.swtCamButt, 1);
        assertTrue(shadowOf(back).isReleased());
        // The switch opens camera 1 and starts its preview; styleList is then null, and the effect
        // click that follows must not throw.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(preview.cameraView.camera).isPreviewing());
        assertNull(preview.styleList);
        click(preview, R.id.shortRightButt, 1);
    }

    @Test
    public void shutterSavesThePhotoUnderTheOverlay() throws Exception {
        CameraPreview preview = openCameraScreen();
        // Two right clicks from the first overlay select hair3, the image checked in the saved
        // photo below.
        click(preview, R.id.suitRightButt, 2);
        Camera camera = preview.cameraView.camera;
        click(preview, R.id.shutterButt, 1);
        // The shutter begins with an autofocus request; the shot follows from the focus callback,
        // fired here by hand.
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        // Robolectric's camera hands the JPEG callback no bytes: nothing is saved.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        assertNull(next(preview));

        // A solid 480 by 640 picture is encoded as JPEG at quality 95 and handed to the picture
        // callback, as a device camera would.
        Bitmap photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff2040e0);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        preview.jpegCallback.onPictureTaken(jpeg.toByteArray(), camera);

        // The saved file's path comes back in the img_path extra of the intent that opens
        // PicPreview.
        Intent picPreview = next(preview);
        assertEquals(PicPreview.class.getName(), picPreview.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(picPreview.getStringExtra("img_path"));
        assertEquals(480, saved.getWidth());
        // Near the corner the photo's colour shows; at (240, 213), half the width and a third of
        // 640, hair3's pixel at the same fraction of its own size is expected on top.
        assertColor(0xff2040e0, saved.getPixel(5, 5));
        Bitmap hair3 = BitmapFactory.decodeResource(preview.getResources(), R.drawable.hair3);
        assertColor(hair3.getPixel(hair3.getWidth() / 2, hair3.getHeight() / 3), saved.getPixel(240, 213));
        assertTrue(new File(picPreview.getStringExtra("img_path")).getName().startsWith("IMG_"));
        // The camera is previewing again after the save.
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    @Config(shadows = BrokenCamera.class)
    public void cameraThatCannotOpenShowsItsMessage() {
        CameraPreview preview = openCameraScreen();
        // With open throwing, the view holds no camera and the exception's message appears in an
        // alert dialog.
        assertNull(preview.cameraView.camera);
        assertEquals("Fail to connect to camera service", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A shutter click with no camera must return without throwing.
        click(preview, R.id.shutterButt, 1);
    }
}
