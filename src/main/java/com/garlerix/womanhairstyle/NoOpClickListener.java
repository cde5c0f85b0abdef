package com.garlerix.womanhairstyle;

import android.view.View;

/**
 * View click listener bound to a PicPreview; its onClick body is empty.
 */
class NoOpClickListener implements View.OnClickListener {
    final PicPreview activity;

    NoOpClickListener(PicPreview activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
