// Compile-only stand-in for the safe-parcelable base of RequestParcel and ResultWithList, used only by code that the app never runs.
package safeparcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
