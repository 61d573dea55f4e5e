// Compile-only stand-in for the safe-parcel reader BinderStub uses, used only by code that the app never runs.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelReader {
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return null;
    }

    public static void enforceNoDataAvail(Parcel parcel) {
    }
}
