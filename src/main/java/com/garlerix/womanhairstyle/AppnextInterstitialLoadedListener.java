/*
 * Appnext load callback that sets appnextInterstitialReady, letting showInterstitial,
 * handleBackPress and isAnyAdLoaded use the cached ad; the two showing paths clear it again.
 */
package com.garlerix.womanhairstyle;

import android.util.Log;

import com.appnext.core.callbacks.OnAdLoaded;

class AppnextInterstitialLoadedListener implements OnAdLoaded {
    final AdManager adManager;

    AppnextInterstitialLoadedListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void adLoaded(String placementId) {
        Log.v("ADS", "appnext on ad cached");
        adManager.appnextInterstitialReady = true;
    }
}
