/*
 * Handles AdMob smart-banner events for an AdManager: a successful load clears the failure count
 * and shows the container, while failures retry AdMob once and then swap in an Appnext banner.
 */
package com.garlerix.womanhairstyle;

import android.util.Log;
import android.view.View;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.banners.BaseBannerView;
import com.google.android.gms.ads.AdListener;

class AdmobBannerFallbackListener extends AdListener {
    final AdManager adManager;

    AdmobBannerFallbackListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("ADS", "Admob error " + errorCode);
        try {
            // Trace: the first failure sees a count of 0, reloads the same AdView, and the count
            // becomes 1; the second sees 1, replaces the container's views with an Appnext banner,
            // and the count becomes 2. Any later failure also takes the Appnext branch.
            if (adManager.admobFailCount < 1) {
                adManager.smartBannerView.loadAd(adManager.buildAdRequest(false, false));
            } else {
                // After a retry, fall back to an Appnext banner
                adManager.adContainer.removeAllViews();
                adManager.adContainer.setVisibility(View.VISIBLE);
                BaseBannerView bannerView = new BannerView(adManager.context);
                bannerView.setPlacementId("YOUR_APPNEXT_BANNER_PLACEMENT_ID");
                bannerView.setBannerSize(BannerSize.BANNER);
                // The Appnext banner listener receives this listener object, not the manager.
                bannerView.setBannerListener(new AppnextBannerListener(this));
                adManager.adContainer.addView(bannerView);
                bannerView.loadAd(new BannerAdRequest());
            }
            adManager.admobFailCount++;
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // Resetting to 0 gives the next failure one AdMob retry again.
        adManager.admobFailCount = 0;
        if (adManager.adContainer != null) {
            adManager.adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
    }
}
