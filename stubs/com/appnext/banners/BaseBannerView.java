// Stand-in for the Appnext SDK (no network): a banner. A load answers through its listener on the
// main looper, with no ad unless a test sets fill.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BaseBannerView extends View {
    public static boolean fill = false;
    String placementId;
    BannerListener listener;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        final boolean loaded = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (loaded) listener.onAdLoaded(placementId);
            else listener.onError("No Ads");
        });
    }
}
