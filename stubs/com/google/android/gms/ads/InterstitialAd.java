// Stand-in for Google Mobile Ads (no network): an interstitial. A load answers through its
// listener on the main looper, with no ad unless a test sets fill; show() only marks it shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static boolean fill = false;
    AdListener listener;
    boolean loaded;
    public boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs no unit ID here; the real loadAd throws without one.
     */
    public void loadAd(AdRequest request) {
        final boolean answer = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = answer;
            if (listener == null) return;
            if (answer) listener.onAdLoaded();
            else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shown = true;
        if (listener != null) listener.onAdOpened();
    }
}
