// Compile-only stand-in for com.google.android.gms.internal.ads.Zp (string concatenation helpers), used only by code that the app never runs.
package com.google.android.gms.internal.ads;

public class Zp {
    public static String c(String text, int value) {
        return null;
    }

    public static String d(String text, String suffix) {
        return null;
    }
}
