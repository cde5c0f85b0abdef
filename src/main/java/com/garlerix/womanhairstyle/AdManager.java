/*
 * Coordinates several ad networks for one activity. It puts a MobFox banner or an AdMob smart
 * banner into a shared RelativeLayout, loads interstitials from AdMob, Appnext and AppBrain, and
 * forwards activity lifecycle calls to Chartboost. Listener objects made in the field initializers
 * receive the SDK callbacks and write back into the package-visible flags here, which
 * showInterstitial, handleBackPress and isAnyAdLoaded then read to choose a network. The
 * constructor must run first, and showInterstitial and isAnyAdLoaded need loadAdmobInterstitial to
 * have run; destroyAds sets context to null, so it must be the last call.
 */
package com.garlerix.womanhairstyle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.adsdk.sdk.AdListener;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    /**
     * Static, so every instance shares it; it is reloaded from the ADS_ROUND preference each time
     * an AdManager is constructed.
     */
    private static int adRound;
    /**
     * Null until initAppBrain stores it; AppBrainShowRunnable and the AppBrain branch of
     * showInterstitial dereference it.
     */
    com.appbrain.D appBrain;
    /**
     * Created by loadAdmobBanner; AdmobBannerFallbackListener reloads this same view on the first
     * failed load.
     */
    AdView smartBannerView;
    /**
     * The view handed to the constructor; the cast there throws ClassCastException if that view is
     * not a RelativeLayout.
     */
    RelativeLayout adContainer = null;
    com.adsdk.sdk.banner.AdView mobfoxBanner = null;
    InterstitialAd admobInterstitial = null;
    AdRequest adRequest = null;
    LocationListener locationListener = null;
    Location lastLocation = null;
    LocationManager locationManager = null;
    /**
     * Consecutive AdMob banner failures: 0 gives one AdMob retry, 1 or more switches to an Appnext
     * banner, and a successful load resets it to 0.
     */
    int admobFailCount = 0;
    boolean adsEnabled = false;
    boolean admobInterstitialLoaded = false;
    /**
     * When true at the moment the AdMob interstitial finishes loading, the listener shows it at
     * once; loadAdmobInterstitial resets it to false.
     */
    boolean showWhenLoaded = false;
    AsyncTask<Integer, Integer, Long> pendingTask = null;
    /**
     * When true, the banner container is emptied as soon as an AdMob interstitial loads.
     */
    boolean removeViewsOnLoad = false;
    private boolean backPressed = false;
    private Interstitial appnextInterstitial = null;
    /**
     * Set and cleared by the Appnext opened and closed callbacks; while true, a back press
     * destroys the popup instead of doing anything else.
     */
    boolean appnextPopupOpen = false;
    /**
     * Set by the Appnext loaded callback and cleared by each path that shows the ad, so the same
     * cached ad is shown at most once.
     */
    boolean appnextInterstitialReady = false;
    boolean chartboostCached = false;
    private final String admobBannerId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    private final String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    private final String mobfoxKey = "YOUR_MOBFOX_PUBLISHER_ID";
    private final String appnextPlacementId = "YOUR_APPNEXT_PLACEMENT_ID";
    private final String chartboostAppId = "YOUR_CHARTBOOST_APP_ID";
    private final String chartboostSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
    /**
     * Written by AppBrainInterstitialListener: true on load, false on error.
     */
    boolean appBrainReady = false;
    /**
     * The listeners are created once per manager and hold a reference back to it, so their
     * callbacks update this instance's fields.
     */
    AdListener mobfoxListener = new MobfoxBannerListener(this);
    com.google.android.gms.ads.AdListener admobBannerListener = new AdmobBannerFallbackListener(this);
    private com.google.android.gms.ads.AdListener admobInterstitialListener = new AdmobInterstitialListener(this);
    private ChartboostDelegate chartboostListener = new ChartboostInterstitialListener(this);
    Context context;

    /**
     * Order matters: Appnext.init runs before the Appnext interstitial is created, and context and
     * adContainer are set before createMobfoxBanner adds the banner to the container. ctx must be
     * an Activity, because it is cast for Chartboost.
     */
    public AdManager(Context ctx, View view) {
        context = ctx;
        Appnext.init(ctx);
        adContainer = (RelativeLayout) view;
        createMobfoxBanner();
        // On a freshly built manager this flag is still false, so the Appnext interstitial is
        // requested here.
        if (!appnextInterstitialReady) {
            loadAppnextInterstitial();
        }
        // The stored round defaults to 0.
        adRound = ctx.getSharedPreferences("ADS_PARAM", Context.MODE_PRIVATE).getInt("ADS_ROUND", 0);
        Activity activity = (Activity) ctx;
        Chartboost.startWithAppId(activity, chartboostAppId, chartboostSignature);
        Chartboost.setDelegate(chartboostListener);
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
    }

    /**
     * Yes finishes the given activity through ExitConfirmListener; No dismisses the dialog and
     * runs handleBackPress, which may show a cached Appnext interstitial.
     */
    private void showExitDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure want to exit?").setTitle("Exit");
        builder.setPositiveButton("Yes", new ExitConfirmListener(this, activity));
        builder.setNegativeButton("No", new ResumeAfterDismissListener(this));
        builder.create().show();
    }

    /**
     * Builds a 320x50 non-strict banner that starts GONE and adds it to the container if there is
     * one. Any SDK exception is swallowed, which leaves mobfoxBanner null if construction threw.
     */
    private void createMobfoxBanner() {
        try {
            mobfoxBanner = new com.adsdk.sdk.banner.AdView(context, "http://my.mobfox.com/request.php", mobfoxKey, true, true);
            mobfoxBanner.setAdspaceWidth(320);
            mobfoxBanner.setAdspaceHeight(50);
            mobfoxBanner.setAdspaceStrict(false);
            mobfoxBanner.setAdListener(mobfoxListener);
            mobfoxBanner.setVisibility(View.GONE);
            if (adContainer != null) {
                adContainer.addView(mobfoxBanner);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Checks in order: an open Appnext popup is destroyed; otherwise Chartboost's onBackPressed
     * may consume the press by returning true; otherwise a ready Appnext interstitial is shown and
     * its ready flag cleared. Exceptions are swallowed.
     */
    final void handleBackPress() {
        try {
            if (appnextPopupOpen) {
                appnextInterstitial.destroy();
                return;
            }
            if (Chartboost.onBackPressed()) {
                return;
            }
            backPressed = true;
            if (appnextInterstitial != null && appnextInterstitialReady) {
                appnextInterstitial.showAd();
                appnextInterstitialReady = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both flags are ignored, so every request is built the same way with gender value 2; null is
     * returned if the builder throws.
     */
    AdRequest buildAdRequest(boolean isInterstitial, boolean isSmartBanner) {
        try {
            return new AdRequest.Builder().setGender(2).build();
        } catch (Exception e) {
            return null;
        }
    }

    public void clearAdViews() {
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    public void requestExit(Activity activity) {
        showExitDialog(activity);
    }

    /**
     * Priority is AdMob, then Appnext, then AppBrain, and nothing is shown when none is ready. It
     * also serves as the fallback when Chartboost fails to load.
     */
    void showInterstitial(boolean tryAppnext) {
        Log.d("DBG", "admob isloaded=" + (admobInterstitial.isLoaded() ? "yes" : "no"));
        if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (appnextInterstitialReady) {
            appnextInterstitialReady = false;
            appnextInterstitial.showAd();
        } else if (isAppBrainReady()) {
            appBrain.b(context);
        }
    }

    /**
     * Creates a new InterstitialAd on each call, replacing the previous one, and resets both flags
     * so a stale show request does not carry over to the new ad.
     */
    public void loadAdmobInterstitial() {
        try {
            admobInterstitial = new InterstitialAd((Activity) context);
            admobInterstitial.setAdUnitId(admobInterstitialId);
            admobInterstitial.loadAd(buildAdRequest(true, true));
            admobInterstitial.setAdListener(admobInterstitialListener);
            admobInterstitialLoaded = false;
            showWhenLoaded = false;
        } catch (Exception e) {
        }
    }

    /**
     * Requests fresh interstitials from all three networks; initAppBrain also replaces the
     * appBrain field.
     */
    public void reloadAds() {
        loadAppnextInterstitial();
        loadAdmobInterstitial();
        initAppBrain();
    }

    /**
     * Reuses one Interstitial object across calls but registers new callback objects each time
     * before asking it to load.
     */
    public void loadAppnextInterstitial() {
        if (appnextInterstitial == null) {
            appnextInterstitial = new Interstitial(context, appnextPlacementId);
        }
        appnextInterstitial.setOnAdLoadedCallback(new AppnextInterstitialLoadedListener(this));
        appnextInterstitial.setOnAdOpenedCallback(new AppnextAdOpenedListener(this));
        appnextInterstitial.setOnAdClickedCallback(new AppnextAdClickedListener(this));
        appnextInterstitial.setOnAdClosedCallback(new AppnextAdClosedListener(this));
        appnextInterstitial.setOnAdErrorCallback(new AppnextAdErrorListener(this));
        appnextInterstitial.loadAd();
    }

    /**
     * Passes the value com.appbrain.b_2.a, AppBrainShowRunnable, AppBrainInterstitialListener and
     * the context to the object from com.appbrain.D.a() through its a overloads. It stores that
     * object in appBrain only at the end.
     */
    public void initAppBrain() {
        com.appbrain.D brain = com.appbrain.D.a();
        brain.a(com.appbrain.b_2.a);
        brain.a(new AppBrainShowRunnable(this));
        brain.a(new AppBrainInterstitialListener(this));
        brain.a(context);
        appBrain = brain;
    }

    /**
     * True if any of the three interstitial sources is ready; the Chartboost cache flag is not
     * part of this check.
     */
    public boolean isAnyAdLoaded() {
        return admobInterstitial.isLoaded() || appnextInterstitialReady || isAppBrainReady();
    }

    public boolean isAppBrainReady() {
        return appBrainReady;
    }

    public void refreshMobfoxBanner() {
        if (mobfoxBanner != null) {
            mobfoxBanner.pause();
            mobfoxBanner.resume();
        }
    }

    /**
     * Chartboost.onDestroy runs first, while context is still set, because context is cleared at
     * the end. Location updates are removed only if a listener was registered.
     */
    public void destroyAds() {
        Chartboost.onDestroy((Activity) context);
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        if (smartBannerView != null) {
            smartBannerView.destroy();
        }
        smartBannerView = null;
        adRequest = null;
        if (lastLocation != null) {
            lastLocation.reset();
        }
        if (mobfoxBanner != null) {
            mobfoxBanner.pause();
            mobfoxBanner = null;
        }
        lastLocation = null;
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = null;
        locationManager = null;
        context = null;
    }

    /**
     * Chartboost.onPause sits outside the try, so its exceptions are not swallowed, unlike those
     * from the banner pause.
     */
    public void pauseAds() {
        try {
            if (mobfoxBanner != null) {
                mobfoxBanner.pause();
            }
            System.gc();
        } catch (Exception e) {
        }
        Chartboost.onPause((Activity) context);
    }

    /**
     * Clearing the container also removes any AdMob or Appnext banner shown earlier; only the
     * MobFox banner is re-added, and it is asked for its next ad.
     */
    public void resumeAds() {
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            if (mobfoxBanner != null) {
                if (adContainer != null) {
                    adContainer.addView(mobfoxBanner);
                }
                mobfoxBanner.loadNextAd();
            }
        } catch (Exception e) {
        }
        Chartboost.onResume((Activity) context);
    }

    /**
     * Forwards the activity's onStart to Chartboost; stopAds below is its onStop counterpart.
     */
    public void startAds() {
        Chartboost.onStart((Activity) context);
    }

    public void stopAds() {
        Chartboost.onStop((Activity) context);
    }

    /**
     * Does nothing without a container. Otherwise it replaces the container's views with a new
     * smart banner and sets the listener before loadAd, so a failed load reaches
     * AdmobBannerFallbackListener.
     */
    void loadAdmobBanner() {
        try {
            if (adContainer == null) {
                return;
            }
            adContainer.removeAllViews();
            smartBannerView = new AdView((Activity) context);
            smartBannerView.setAdUnitId(admobBannerId);
            smartBannerView.setAdSize(AdSize.SMART_BANNER);
            adContainer.addView(smartBannerView);
            smartBannerView.setAdListener(admobBannerListener);
            smartBannerView.loadAd(buildAdRequest(true, false));
        } catch (Exception e) {
        }
    }

}
