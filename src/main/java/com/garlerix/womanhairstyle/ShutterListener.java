/*
 * Serves as the camera's shutter callback but does nothing when the picture is captured; the
 * preview reference it keeps is never read.
 */
package com.garlerix.womanhairstyle;

import android.hardware.Camera;

class ShutterListener implements Camera.ShutterCallback
{
    final CameraPreview preview;
    ShutterListener(CameraPreview preview) {this.preview = preview;}

    @Override
    public void onShutter()
    {
        // nothing to do on shutter
    }
}
