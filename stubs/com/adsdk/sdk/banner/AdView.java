// Stand-in for the Mobfox SDK (no network): a banner. loadNextAd answers through its listener on
// the main looper, with no ad unless a test sets fill.
package com.adsdk.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.adsdk.sdk.AdListener;

public class AdView extends View {
    public static boolean fill = false;
    AdListener listener;

    public AdView(Context context, String requestUrl, String publisherId, boolean includeLocation, boolean animation) {
        super(context);
    }

    public void setAdspaceWidth(int width) {
    }

    public void setAdspaceHeight(int height) {
    }

    public void setAdspaceStrict(boolean strict) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadNextAd() {
        final boolean loaded = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (loaded) listener.adLoadSucceeded();
            else listener.noAdFound();
        });
    }

    public void pause() {
    }

    public void resume() {
    }
}
