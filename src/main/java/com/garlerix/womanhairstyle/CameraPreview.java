/*
 * Builds a full-screen camera screen: a CameraSurface as the content, three overlay layouts
 * stacked over it, button listeners that each hold this activity, and a banner in the adcontent
 * view. The camera lives in cameraView.camera, which the parameter setters read and write, so they
 * need an open camera. onCameraOpened reloads the flash and colour-effect lists for the camera now
 * open. savePicture turns the JPEG bytes into a photo with the chosen hairstyle stretched over it,
 * saves it and restarts the preview.
 */
package com.garlerix.womanhairstyle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera screen: the preview under the hairstyle overlay, with white balance, flash, colour effect
 * and camera switches, and a shutter that saves the photo with the overlay drawn over it.
 */
public class CameraPreview extends AdActivity {
    CameraSurface cameraView = null;
    Camera.Size previewSize = null;
    /**
     * Message for dialog 2 in onCreateDialog; it is read when that dialog is built, so it must be
     * set before the dialog first appears.
     */
    String errorMessage = null;

    final Camera.ShutterCallback shutterCallback = new ShutterListener(this);
    final Camera.PictureCallback rawCallback = new EmptyPictureCallback(this);
    final Camera.PictureCallback jpegCallback = new PictureSaveCallback(this);

    final String[] effects = {Camera.Parameters.WHITE_BALANCE_AUTO, Camera.Parameters.WHITE_BALANCE_INCANDESCENT,
            Camera.Parameters.WHITE_BALANCE_FLUORESCENT, Camera.Parameters.WHITE_BALANCE_DAYLIGHT,
            Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT};
    int effectIndex = 0;
    int effectChangeCount = 0;

    /** Flash modes of the open camera, null without flash. */
    List<String> itemList = null;
    int itemIndex = 0;
    /** Colour effects of the open camera, null when it has none. */
    List<String> styleList = null;
    int styleIndex = 0;

    ImageView cycleImageView = null;
    /**
     * savePicture draws cycleImages[cycleImageIndex], so the index must stay between 0 and 3.
     */
    final int[] cycleImages = {R.drawable.hair1, R.drawable.hair2, R.drawable.hair3, R.drawable.hair4};
    int cycleImageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The camera opens only when this view's surface is created, so cameraView.camera is still
        // null when onCreate returns.
        cameraView = new CameraSurface(this, new PreviewSizeListener(this));
        setContentView(cameraView);
        // Each overlay is added above the earlier ones, so cam_control, added last, is drawn on
        // top of the two hairstyle layers.
        for (int layout : new int[] {R.layout.suit_layer, R.layout.short_layer, R.layout.cam_control}) {
            View overlay = LayoutInflater.from(this).inflate(layout, null);
            addContentView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // These lookups must follow the inflation above, since the ids live in the overlay
        // layouts.
        cycleImageView = findViewById(R.id.suit_img);
        findViewById(R.id.shutterButt).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.swtCamButt).setOnClickListener(new SecondActionClickListener(this));
        findViewById(R.id.wbButt).setOnClickListener(new EffectCycleListener(this));
        findViewById(R.id.flashButt).setOnClickListener(new ItemCycleListener(this));
        View.OnClickListener styleCycle = new StyleCycleListener(this);
        findViewById(R.id.shortLeftButt).setOnClickListener(styleCycle);
        findViewById(R.id.shortRightButt).setOnClickListener(styleCycle);
        View.OnClickListener imageCycle = new ImageCycleListener(this);
        findViewById(R.id.suitLeftButt).setOnClickListener(imageCycle);
        findViewById(R.id.suitRightButt).setOnClickListener(imageCycle);

        adManager = new AdManager(this, findViewById(R.id.adcontent));
        adManager.reloadAds();
    }

    /** Shutter: focuses, and AutoFocusListener then takes the picture. */
    void onActionClick() {
        // With no open camera, as after a failed open, the tap is ignored.
        if (cameraView.camera != null) cameraView.camera.autoFocus(new AutoFocusListener(this));
    }

    void onSecondActionClick() {
        cameraView.switchCamera();
    }

    void onCameraOpened() {
        // The lists are reread and the indexes reset because a switched camera can offer different
        // flash modes and effects, or none.
        Camera.Parameters parameters = cameraView.camera.getParameters();
        itemList = parameters.getSupportedFlashModes();
        styleList = parameters.getSupportedColorEffects();
        itemIndex = 0;
        styleIndex = 0;
    }

    void setEffect(String whiteBalance) {
        // Each setter reads the full parameter set, changes one value and writes it back, so the
        // other settings survive.
        Camera.Parameters parameters = cameraView.camera.getParameters();
        parameters.setWhiteBalance(whiteBalance);
        cameraView.camera.setParameters(parameters);
    }

    void loadItem(String flashMode) {
        Camera.Parameters parameters = cameraView.camera.getParameters();
        parameters.setFlashMode(flashMode);
        cameraView.camera.setParameters(parameters);
    }

    void loadStyle(String colorEffect) {
        Camera.Parameters parameters = cameraView.camera.getParameters();
        parameters.setColorEffect(colorEffect);
        cameraView.camera.setParameters(parameters);
    }

    void onEffectCountExceeded() {
        adManager.showInterstitial(false);
    }

    /** Draws the shown overlay over the photo, saves it as EditPhoto does and opens PicPreview. */
    void savePicture(byte[] data, Camera camera) {
        // decodeByteArray returns null for bytes it cannot decode; nothing is saved then, but the
        // preview is still restarted.
        Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (photo != null) {
            // Decoded bitmaps are immutable and Canvas needs a mutable one, so the drawing goes
            // onto a mutable ARGB_8888 copy and the original is freed.
            Bitmap picture = photo.copy(Bitmap.Config.ARGB_8888, true);
            photo.recycle();
            Bitmap overlay = BitmapFactory.decodeResource(getResources(), cycleImages[cycleImageIndex]);
            // A null source rect stretches the whole overlay to the photo's size, whatever their
            // aspect ratios.
            new Canvas(picture).drawBitmap(overlay, null, new Rect(0, 0, picture.getWidth(), picture.getHeight()), null);
            overlay.recycle();
            try {
                File imgFile = EditPhoto.newImageFile(this);
                FileOutputStream out = new FileOutputStream(imgFile);
                picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                startActivity(new Intent(this, PicPreview.class).putExtra("img_path", imgFile.getAbsolutePath()));
            } catch (IOException e) {
                Toast.makeText(this, "Error saving file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            picture.recycle();
        }
        // takePicture stops the preview, so it is restarted here for the next shot.
        camera.startPreview();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 2) {
            return new AlertDialog.Builder(this).setTitle("Camera").setMessage(errorMessage)
                    .setPositiveButton("OK", null).create();
        }
        return super.onCreateDialog(id);
    }
}
