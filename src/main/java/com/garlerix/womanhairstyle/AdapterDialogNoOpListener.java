package com.garlerix.womanhairstyle;

import android.content.DialogInterface;

/**
 * Dialog button for the rate prompt that does nothing, so pressing it only closes the dialog.
 */
class AdapterDialogNoOpListener implements DialogInterface.OnClickListener {
    final MainActivity.RatePrompt owner;

    AdapterDialogNoOpListener(MainActivity.RatePrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
