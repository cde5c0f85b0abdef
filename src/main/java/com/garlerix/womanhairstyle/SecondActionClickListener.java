/*
 * Forwards a click on its view to the preview's onSecondActionClick and holds nothing but that
 * preview.
 */
package com.garlerix.womanhairstyle;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener
{
    final CameraPreview preview;
    SecondActionClickListener(CameraPreview preview) {this.preview = preview;}

    @Override
    public void onClick(View v) {
        preview.onSecondActionClick();
    }
}
