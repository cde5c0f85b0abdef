// Stand-in for the Appnext SDK (no network): an interstitial popup. A load answers through its
// callbacks on the main looper, with no ad unless a test sets fill; showAd opens the popup and
// destroy closes it.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    public static boolean fill = false;
    final String placementId;
    OnAdLoaded loaded;
    OnAdOpened opened;
    OnAdClosed closed;
    OnAdError error;
    boolean ready;
    public boolean shown;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        loaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        opened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        error = callback;
    }

    public void loadAd() {
        final boolean answer = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = answer;
            if (answer) loaded.adLoaded(placementId);
            else error.adError("No Ads");
        });
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> opened.adOpened());
    }

    public void destroy() {
        if (!shown) return;
        shown = false;
        closed.onAdClosed();
    }
}
