/*
 * Tracks AppBrain interstitial readiness on the AdManager: loading sets appBrainReady, the error
 * callback clears it, and the other callbacks do nothing.
 */
package com.garlerix.womanhairstyle;

import android.util.Log;

class AppBrainInterstitialListener implements com.appbrain.E {
    final AdManager adManager;

    AppBrainInterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(com.appbrain.E.a_2 adError) {
        // Clearing the flag makes showInterstitial and isAnyAdLoaded skip AppBrain until a later
        // load succeeds.
        Log.e("ADS", "Appbrain inter ad error: " + adError.toString());
        adManager.appBrainReady = false;
    }

    @Override
    public void a(boolean show) {
    }

    @Override
    public void onAdLoaded() {
        adManager.appBrainReady = true;
    }

    @Override
    public void onClick() {
    }
}
