package com.garlerix.womanhairstyle;

import android.util.Log;

import com.appnext.banners.BannerListener;

/**
 * Last banner in the fallback chain: only logs how the Appnext banner load ended.
 */
class AppnextBannerListener extends BannerListener {
    final AdmobBannerFallbackListener fallback;

    AppnextBannerListener(AdmobBannerFallbackListener fallback) {
        this.fallback = fallback;
    }

    @Override
    public void onAdLoaded(String placementId) {
        Log.v("ADS", "appnext banner loaded: " + placementId);
    }

    @Override
    public void onError(String error) {
        // This is the end of the chain, so an error only logs. Nothing further is loaded.
        Log.e("ADS", "appnext banner error: " + error);
    }
}
