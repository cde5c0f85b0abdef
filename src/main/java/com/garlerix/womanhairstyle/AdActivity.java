package com.garlerix.womanhairstyle;

import android.app.Activity;

/**
 * A screen with its own AdManager, which pause, resume and destroy are handed on to.
 */
abstract class AdActivity extends Activity {
    /**
     * Each subclass sets this in onCreate. While it is null, the lifecycle calls below leave ads
     * alone.
     */
    AdManager adManager = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ads are handed on after the platform's own step in each of these callbacks.
        if (adManager != null) adManager.destroyAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adManager != null) adManager.pauseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adManager != null) adManager.resumeAds();
    }
}
