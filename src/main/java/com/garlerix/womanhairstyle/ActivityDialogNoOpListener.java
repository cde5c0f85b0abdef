/*
 * Dialog click listener whose onClick does nothing; it only keeps a reference to the MainActivity
 * it was created with.
 */
package com.garlerix.womanhairstyle;

import android.content.DialogInterface;

class ActivityDialogNoOpListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ActivityDialogNoOpListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
