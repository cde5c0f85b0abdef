/*
 * Receives AdMob interstitial callbacks for an AdManager; only load and failure do anything, and a
 * failure only logs.
 */
package com.garlerix.womanhairstyle;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobInterstitialListener extends AdListener {
    final AdManager adManager;

    AdmobInterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("DBG", "Failed Inter ad");
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        Log.d("DBG", "Received Inter ad");
        // Marks the ad loaded, then shows it at once only if a caller set showWhenLoaded before
        // loading finished; otherwise it stays cached for showInterstitial.
        adManager.admobInterstitialLoaded = true;
        if (adManager.showWhenLoaded) {
            adManager.admobInterstitial.show();
        } else {
            Log.d("DBG", "Admob Inter ad cached!");
        }
        // Optionally empties the banner container once the interstitial is ready.
        if (adManager.removeViewsOnLoad) {
            adManager.clearAdViews();
        }
    }

    @Override
    public void onAdOpened() {
    }
}
