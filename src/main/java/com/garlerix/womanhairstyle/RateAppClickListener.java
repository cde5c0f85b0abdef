/*
 * Rate button of the RatePrompt dialog: opens the store details page for this app through an
 * ACTION_VIEW intent started from the prompt's activity.
 */
package com.garlerix.womanhairstyle;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final MainActivity.RatePrompt owner;

    RateAppClickListener(MainActivity.RatePrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The id is read from getPackageName at click time, so the link always follows the
        // installed package name.
        Uri uri = Uri.parse("https://market.android.com/details?id=" + owner.activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.activity.startActivity(intent);
    }
}
