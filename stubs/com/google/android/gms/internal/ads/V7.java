// Compile-only stand-in for com.google.android.gms.internal.ads.V7 (a flag whose value ObjectWrapper kind 9 reads), used only by code that the app never runs.
package com.google.android.gms.internal.ads;

public class V7 {
    public static V7 a;

    public Object q() {
        return null;
    }
}
