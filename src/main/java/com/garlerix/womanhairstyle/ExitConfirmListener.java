/*
 * Positive button of the exit dialog: dismisses the dialog, then finishes the activity it was
 * given; the AdManager reference is stored but not read.
 */
package com.garlerix.womanhairstyle;

import android.app.Activity;
import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final AdManager adManager;
    final Activity activity;

    ExitConfirmListener(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
