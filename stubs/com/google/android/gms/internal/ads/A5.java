// Compile-only stand-in for com.google.android.gms.internal.ads.A5 (a binder proxy base), used only by code that the app never runs.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class A5 {
    public A5(IBinder binder, String descriptor, int kind) {
    }
}
