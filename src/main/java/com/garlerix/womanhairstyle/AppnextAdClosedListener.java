/*
 * Appnext close callback that clears appnextPopupOpen, so later back presses go on to Chartboost
 * and the cached-ad check instead of destroying the interstitial.
 */
package com.garlerix.womanhairstyle;

import android.util.Log;

import com.appnext.core.callbacks.OnAdClosed;

class AppnextAdClosedListener implements OnAdClosed {
    final AdManager adManager;

    AppnextAdClosedListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClosed() {
        Log.v("ADS", "appnext popup closed");
        adManager.appnextPopupOpen = false;
    }
}
