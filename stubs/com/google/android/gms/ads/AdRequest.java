// Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (not served): a request
// with no targeting, made through its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
