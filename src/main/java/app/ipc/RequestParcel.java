/*
 * Carries a request id, a ConnectionInfo payload and a ResponseData listener across Binder,
 * writing them as numbered fields 1 to 3 inside one object block opened by beginObject and closed
 * by finishObject.
 */
package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import common.ConnectionInfo;

import model.ResponseData;

import safeparcel.BaseParcelable;

import writer.Failures;

public final class RequestParcel extends BaseParcelable {
	public static final Parcelable.Creator<RequestParcel> CREATOR = new ParcelCreator(2);
	public final ConnectionInfo payload;
	public final int requestId;
	public final ResponseData listener;

	public RequestParcel(int requestId, ConnectionInfo payload, ResponseData listener) {
		this.requestId = requestId;
		this.payload = payload;
		this.listener = listener;
	}

	@Override // android.os.Parcelable
	public final void writeToParcel(Parcel parcel, int flags) {
		// finishObject needs the position returned here to close the block.
		int start = Failures.beginObject(parcel, 20293);
		Failures.writeHeader(parcel, 1, 4);
		parcel.writeInt(this.requestId);
		Failures.writeParcelable(parcel, 2, this.payload, flags);
		Failures.writeParcelable(parcel, 3, this.listener, flags);
		Failures.finishObject(parcel, start);
	}
}
