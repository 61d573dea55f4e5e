/*
 * Once the ads SDK reports initialization complete, builds a default ad request and loads it into
 * the activity's adView.
 */
package app.ui;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.initialization.InitializationStatus;

import logging.Logger;

import com.brasadex.datausageeye.MainActivity;

public final class AdsInitializer implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public AdsInitializer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A null adView raises the Kotlin uninitialized-property exception; that and any failure
     * building or loading the request are caught and logged, so none of them crash the activity.
     */
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        MainActivity activity = this.activity;
        try {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            AdView adView = activity.adView;
            if (adView != null) {
                adView.loadAd(adRequest);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                throw null;
            }
        } catch (Exception e) {
            Logger.log("onCreate:onInitializationComplete ", e.getMessage(), "MainActivity");
        }
    }
}
