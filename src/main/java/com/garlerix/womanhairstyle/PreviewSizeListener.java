/*
 * Passes camera surface events to the preview. The chosen preview size is stored on the preview,
 * and surface changes are ignored. Event 0 calls onCameraOpened, and event 1 stores the error text
 * and shows dialog 2; any other event code does nothing.
 */
package com.garlerix.womanhairstyle;

import android.hardware.Camera;
import android.view.SurfaceHolder;

class PreviewSizeListener implements CameraSurface.Listener
{
    final CameraPreview preview;
    PreviewSizeListener(CameraPreview preview)
    {this.preview = preview;}

    @Override
    public void onPreviewSizeChosen(Camera.Size size, int formatInt, int postviewInt)
    {
        preview.previewSize = size;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void onCameraEvent(int cameraEventInt, String string)
    {
        switch(cameraEventInt) {
            // camera opened
            case 0:
                preview.onCameraOpened();
                break;

            // camera failed to open
            case 1:
                preview.errorMessage = string;
                preview.showDialog(2);
        }
    }
}
