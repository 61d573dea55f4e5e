// Compile-only stand-in for the safe-parcel writer RequestParcel and ResultWithList use, used only by code that the app never runs.
package writer;

import android.os.Parcel;

import java.util.List;

public class Failures {
    public static int beginObject(Parcel parcel, int header) {
        return 0;
    }

    public static void writeHeader(Parcel parcel, int field, int size) {
    }

    public static void writeParcelable(Parcel parcel, int field, Object value, int flags) {
    }

    public static void writeList(Parcel parcel, int field, List values) {
    }

    public static void writeString(Parcel parcel, int field, String value) {
    }

    public static void finishObject(Parcel parcel, int start) {
    }
}
