// Compile-only stand-in for com.google.android.gms.internal.play_billing.n_2 (billing logging and result helpers), used only by code that the app never runs.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;

public class n_2 {
    public static Result a(Intent intent, String tag) {
        return null;
    }

    public static void c(String tag, String message) {
    }

    /** The billing result that a() reads from the intent. */
    public static class Result {
        public int b;
    }
}
