/*
 * Negative exit-dialog button: dismisses the dialog, then runs handleBackPress, which may close an
 * Appnext popup, defer to Chartboost or show a cached interstitial.
 */
package com.garlerix.womanhairstyle;

import android.content.DialogInterface;

class ResumeAfterDismissListener implements DialogInterface.OnClickListener {
    final AdManager adManager;

    ResumeAfterDismissListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        adManager.handleBackPress();
    }
}
