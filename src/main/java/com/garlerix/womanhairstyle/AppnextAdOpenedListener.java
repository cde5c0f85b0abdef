/*
 * Appnext open callback that sets appnextPopupOpen, so while the popup is showing, handleBackPress
 * destroys the interstitial and returns.
 */
package com.garlerix.womanhairstyle;

import android.util.Log;

import com.appnext.core.callbacks.OnAdOpened;

class AppnextAdOpenedListener implements OnAdOpened {
    final AdManager adManager;

    AppnextAdOpenedListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void adOpened() {
        Log.v("ADS", "appnext popup opened");
        adManager.appnextPopupOpen = true;
    }
}
