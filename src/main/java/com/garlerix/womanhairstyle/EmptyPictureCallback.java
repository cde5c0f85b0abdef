/*
 * Accepts picture data from the camera and discards it; the preview reference it holds is never
 * read here.
 */
package com.garlerix.womanhairstyle;

import android.hardware.Camera;

class EmptyPictureCallback implements Camera.PictureCallback
{
    final CameraPreview preview;
    EmptyPictureCallback(CameraPreview preview) {this.preview = preview;}

    @Override
    public void onPictureTaken(byte[] imageData, Camera camera) {
        // do nothing
    }
}
