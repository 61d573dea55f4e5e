// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of Google Mobile Ads
// (not served): what MobileAds.initialize hands its listener; it carries no adapter states here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
