/*
 * Hands each picture's bytes, with the camera that took them, straight to the preview's
 * savePicture and keeps nothing itself.
 */
package com.garlerix.womanhairstyle;

import android.hardware.Camera;

class PictureSaveCallback implements Camera.PictureCallback
{
    final CameraPreview preview;
    PictureSaveCallback(CameraPreview preview) {this.preview = preview;}

    @Override
    public void onPictureTaken(byte[] data, Camera camera)
    {
        preview.savePicture(data, camera);
    }
}
