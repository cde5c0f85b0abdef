/*
 * Once autofocus finishes, asks the preview's camera to take a picture with the preview's shutter,
 * raw and JPEG callbacks, whether focus succeeded or not. Any exception from that call is shown to
 * the user as a short toast on the preview.
 */
package com.garlerix.womanhairstyle;

import android.hardware.Camera;
import android.widget.Toast;

class AutoFocusListener implements Camera.AutoFocusCallback
{
    final CameraPreview preview;
    AutoFocusListener(CameraPreview preview) {this.preview = preview;}

    @Override
    public void onAutoFocus(boolean success, Camera camera)
    {
        try {
            preview.cameraView.camera.takePicture(preview.shutterCallback,preview.rawCallback, preview.jpegCallback);
        }
        catch (RuntimeException e) { Toast.makeText(preview, e.getMessage(), Toast.LENGTH_SHORT).show();}
        catch (Exception e) { Toast.makeText(preview, e.getMessage(), Toast.LENGTH_SHORT).show();}
    }
}
