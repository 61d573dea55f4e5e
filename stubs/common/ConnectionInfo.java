// Compile-only stand-in for the connection info parcelable of BinderStub and RequestParcel, used only by code that the app never runs.
package common;

import android.os.Parcelable;

public class ConnectionInfo {
    public static final Parcelable.Creator CREATOR = null;
}
