/*
 * Appnext click callback that only writes a verbose log line under the ADS tag; no AdManager state
 * changes.
 */
package com.garlerix.womanhairstyle;

import android.util.Log;

import com.appnext.core.callbacks.OnAdClicked;

class AppnextAdClickedListener implements OnAdClicked {
    final AdManager adManager;

    AppnextAdClickedListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void adClicked() {
        Log.v("ADS", "appnext popup clicked");
    }
}
