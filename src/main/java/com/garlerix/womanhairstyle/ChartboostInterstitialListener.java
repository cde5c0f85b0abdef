/*
 * Chartboost delegate for an AdManager that logs interstitial events and records when one is
 * cached. It allows every request and display, and on a failed load falls back to the manager's
 * other networks.
 */
package com.garlerix.womanhairstyle;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

class ChartboostInterstitialListener extends ChartboostDelegate {
    final AdManager adManager;

    ChartboostInterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void didCacheInterstitial(String location) {
        Log.d("DBG", "DID CACHE INTERSTITIAL '" + location);
        adManager.chartboostCached = true;
    }

    @Override
    public void didClickInterstitial(String location) {
    }

    @Override
    public void didCloseInterstitial(String location) {
        Log.d("DBG", "DID CLOSE INTERSTITIAL: " + location);
    }

    @Override
    public void didDismissInterstitial(String location) {
        Log.d("DBG", "DID DISMISS INTERSTITIAL: " + location);
    }

    @Override
    public void didDisplayInterstitial(String location) {
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        Log.d("DBG", "DID FAIL TO LOAD INTERSTITIAL '" + location + " Error: " + error.name());
        // Falls back to showInterstitial, which tries AdMob, then Appnext, then AppBrain; it
        // dereferences admobInterstitial, so loadAdmobInterstitial must have run.
        adManager.showInterstitial(true);
    }

    @Override
    public boolean shouldDisplayInterstitial(String location) {
        Log.d("DBG", "SHOULD DISPLAY INTERSTITIAL '" + location);
        // Returning true here and in shouldRequestInterstitial lets Chartboost request and display
        // without any extra condition.
        return true;
    }

    @Override
    public boolean shouldRequestInterstitial(String location) {
        Log.d("DBG", "SHOULD REQUEST INTERSTITIAL '" + location);
        return true;
    }
}
