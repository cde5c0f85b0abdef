package com.garlerix.womanhairstyle;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

/**
 * Chartboost delegate that records caching and hands off to the other networks when a load fails.
 */
class ChartboostInterstitialListener extends ChartboostDelegate {
    final AdManager adManager;

    ChartboostInterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void didCacheInterstitial(String location) {
        Log.d("DBG", new StringBuilder().append("DID CACHE INTERSTITIAL '").append(location == null ? "null" : location).toString());
        adManager.chartboostCached = true;
    }

    @Override
    public void didClickInterstitial(String location) {
    }

    @Override
    public void didCloseInterstitial(String location) {
        Log.d("DBG", new StringBuilder().append("DID CLOSE INTERSTITIAL: ").append(location == null ? "null" : location).toString());
    }

    @Override
    public void didDismissInterstitial(String location) {
        Log.d("DBG", new StringBuilder().append("DID DISMISS INTERSTITIAL: ").append(location == null ? "null" : location).toString());
    }

    @Override
    public void didDisplayInterstitial(String location) {
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        // error.name() assumes the SDK never passes a null error; a null here throws before the
        // fallback runs.
        Log.d("DBG", new StringBuilder().append("DID FAIL TO LOAD INTERSTITIAL '")
                .append(location == null ? "null" : location)
                .append(" Error: ")
                .append(error.name()).toString());
        // true is passed here, but showInterstitial tries AdMob, then Appnext, then AppBrain
        // regardless of the argument.
        adManager.showInterstitial(true);
    }

    @Override
    public boolean shouldDisplayInterstitial(String location) {
        Log.d("DBG", new StringBuilder().append("SHOULD DISPLAY INTERSTITIAL '").append(location == null ? "null" : location).toString());
        return true;
    }

    @Override
    public boolean shouldRequestInterstitial(String location) {
        Log.d("DBG", new StringBuilder().append("SHOULD REQUEST INTERSTITIAL '").append(location == null ? "null" : location).toString());
        return true;
    }
}
