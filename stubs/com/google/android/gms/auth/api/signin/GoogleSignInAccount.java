// Compile-only stand-in for GoogleSignInAccount (play-services-auth, not served), used only by code that the app never runs.
package com.google.android.gms.auth.api.signin;

import android.os.Parcelable;

public class GoogleSignInAccount {
    public static final Parcelable.Creator CREATOR = null;
}
