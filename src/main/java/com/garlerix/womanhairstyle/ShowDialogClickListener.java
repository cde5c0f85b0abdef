/*
 * Click listener that calls showDialog with id 0 on its PicPreview activity each time the view is
 * tapped.
 */
package com.garlerix.womanhairstyle;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final PicPreview activity;

    ShowDialogClickListener(PicPreview activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDialog(0);
    }
}
