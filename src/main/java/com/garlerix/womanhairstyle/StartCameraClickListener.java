/*
 * Click listener that opens CameraPreview and then finishes the PicPreview, so pressing back does
 * not return to the preview screen.
 */
package com.garlerix.womanhairstyle;

import android.content.Intent;
import android.view.View;

class StartCameraClickListener implements View.OnClickListener {
    final PicPreview activity;

    StartCameraClickListener(PicPreview activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CameraPreview.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
