package app.ui;

import ads.AdRequest;
import ads.AdView2;

import request.AdRequestBuilder;

import checks.Intrinsics;

import initialization.InitializationStatus;

import logging.Logger;

import com.brasadex.datausageeye.MainActivity;

public final class AdsInitializer {
    public final MainActivity activity;

    public AdsInitializer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The status argument is never read; every call builds a fresh request and loads it into the
     * activity's ad view.
     */
    public final void initAds(InitializationStatus initializationStatus) {
        MainActivity activity = this.activity;
        int zero = MainActivity.ZERO;
        try {
            AdRequestBuilder builder = new AdRequestBuilder(1);
            AdRequest adRequest = new AdRequest(builder);
            AdView2 adView = activity.adView;
            if (adView != null) {
                adView.loadAd(adRequest);
            } else {
                // Either this call or the throw null raises an exception, which the catch below
                // only logs.
                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                throw null;
            }
        } catch (Exception e) {
            Logger.log("onCreate:onInitializationComplete ", e.getMessage(), "MainActivity");
        }
    }
}
