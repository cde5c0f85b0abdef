/*
 * Forwards a click on the view it is attached to straight to the preview's onActionClick, holding
 * no state but that preview.
 */
package com.garlerix.womanhairstyle;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
    final CameraPreview preview;
    ActionClickListener(CameraPreview preview) {this.preview = preview;}

    @Override
    public void onClick(View v) {
        preview.onActionClick();
    }
}
