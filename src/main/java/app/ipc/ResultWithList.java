package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import api.StatusResult;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import safeparcel.BaseParcelable;

import writer.Failures;

public final class ResultWithList extends BaseParcelable implements StatusResult {

	/**
	 * Creator required for class implementing {@link android.os.Parcelable}
	 */
	public static final Parcelable.Creator<ResultWithList> CREATOR = new ParcelCreator(1);
	public final ArrayList items;
	public final String detail;

	public ResultWithList(ArrayList items, String str) {
		this.items = items;
		this.detail = str;
	}

	/**
	 * Get the status for this {@link ResultWithList}.
	 *
	 * @return {@link Status#m} if the detail is set,
	 * {@link Status#q} otherwise.
	 */
	@Override // api.StatusResult
	public final Status getStatus() {
		// Only a null detail selects Status.q; any non-null detail selects Status.m.
		return detail != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
	}

	/**
	 * Flatten this object in to a Parcel.
	 *
	 * @param parcel The Parcel in which the object should be written.
	 * @param flags  Additional flags about how the object should be written.
	 *               May be 0 or {@link android.os.Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
	 */
	@Override // android.os.Parcelable
	public final void writeToParcel(Parcel parcel, int flags) {
		// Field ids 1 and 2 tag the values inside the written object. Renumbering them changes
		// what a reader finds.
		int start = Failures.beginObject(parcel, 20293);
		Failures.writeList(parcel, 1, items);
		Failures.writeString(parcel, 2, detail);
		// Closes the object opened at start, so every field write must come between beginObject
		// and this call.
		Failures.finishObject(parcel, start);
	}
}
