package com.garlerix.womanhairstyle;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview surface: opens the camera when the surface is created, starts the preview in a
 * supported size when it changes and releases the camera when it is destroyed.
 */
public class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {

    public interface Listener {
        void onPreviewSizeChosen(Camera.Size size, int formatInt, int postviewInt);

        void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

        /** Event 0: the camera opened; event 1: it failed, with its message. */
        void onCameraEvent(int cameraEventInt, String string);
    }

    Camera camera = null;
    /**
     * The Camera.open index, from 0 to getNumberOfCameras() - 1.
     */
    int cameraId = 0;
    final Listener listener;

    public CameraSurface(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open throws when the camera is in use or missing. That is caught below.
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            // open may have succeeded before setPreviewDisplay failed. Releasing frees the camera
            // and leaves camera null.
            releaseCamera();
            listener.onCameraEvent(1, e.getMessage());
            return;
        }
        listener.onCameraEvent(0, null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // With no camera the preview is skipped, but the listener below is still told of the
        // change.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size chosen = null;
            // The largest supported size that fits the surface, else the first one.
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                // Compared by area. For a 1000x600 surface (600000), from 640x480, 800x600 and
                // 1280x720 this picks 800x600 (480000).
                if (size.width * size.height <= width * height
                        && (chosen == null || size.width * size.height > chosen.width * chosen.height)) {
                    chosen = size;
                }
            }
            // If no size fits by area, the first listed size is used.
            if (chosen == null) chosen = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(chosen.width, chosen.height);
            camera.setParameters(parameters);
            // Reported before the preview starts in that size.
            listener.onPreviewSizeChosen(chosen, parameters.getPreviewFormat(), parameters.getPictureFormat());
            camera.startPreview();
        }
        listener.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    void releaseCamera() {
        if (camera != null) {
            // Preview is stopped before release, and camera is nulled so other paths see it
            // closed.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Reopens the preview on the next camera; with one camera nothing changes. */
    void switchCamera() {
        int count = Camera.getNumberOfCameras();
        if (count < 2) return;
        releaseCamera();
        // Cycles through the cameras. With 3, the id goes 0, 1, 2, 0.
        cameraId = (cameraId + 1) % count;
        // The surface itself stays, so its callbacks are rerun by hand to open and size the new
        // camera.
        surfaceCreated(getHolder());
        surfaceChanged(getHolder(), 0, getWidth(), getHeight());
    }
}
