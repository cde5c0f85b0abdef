// Stand-in for the Appnext SDK: the answers of a banner load.
package com.appnext.banners;

public class BannerListener {
    public void onAdLoaded(String placementId) {
    }

    public void onError(String error) {
    }
}
