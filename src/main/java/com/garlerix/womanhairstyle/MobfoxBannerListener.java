package com.garlerix.womanhairstyle;

import android.view.View;

import com.adsdk.sdk.AdListener;

/**
 * Mobfox banner listener: a loaded banner is shown, and no ad hands the container over to AdMob.
 */
class MobfoxBannerListener implements AdListener {
    final AdManager adManager;

    MobfoxBannerListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void adLoadSucceeded() {
        // Either view may be null, so each is checked on its own.
        if (adManager.mobfoxBanner != null) {
            adManager.mobfoxBanner.setVisibility(View.VISIBLE);
        }
        if (adManager.adContainer != null) {
            adManager.adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noAdFound() {
        // No fill hands the container on to the AdMob banner, the next step in the chain.
        adManager.loadAdmobBanner();
    }
}
