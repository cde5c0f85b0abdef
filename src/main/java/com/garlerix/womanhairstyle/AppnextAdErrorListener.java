/*
 * Appnext error callback that only logs the error text under the appnext tag; no flag is changed
 * and no new load is started.
 */
package com.garlerix.womanhairstyle;

import android.util.Log;

import com.appnext.core.callbacks.OnAdError;

class AppnextAdErrorListener implements OnAdError {
    final AdManager adManager;

    AppnextAdErrorListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void adError(String error) {
        Log.v("appnext", "error:" + error);
    }
}
