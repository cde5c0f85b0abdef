// Stand-in for the Chartboost SDK (no network): start-up and lifecycle calls. It caches no
// interstitial, so its delegate is never called and it never takes a back press.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
    static ChartboostDelegate delegate;

    /**
     * Starts nothing here, unlike the real call, which starts the SDK.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** Whether Chartboost took the back press to close its own ad. */
    public static boolean onBackPressed() {
        return false;
    }
}
