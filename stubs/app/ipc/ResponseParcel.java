// Compile-only stand-in for the response parcelable that BinderStub kind 0 reads, used only by code that the app never runs.
package app.ipc;

import android.os.Parcelable;

public final class ResponseParcel {
    public static final Parcelable.Creator CREATOR = null;
}
