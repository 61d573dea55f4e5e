// Compile-only stand-in for the Parcelable.Creator shared by RequestParcel and ResultWithList, used only by code that the app never runs.
package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public ParcelCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
