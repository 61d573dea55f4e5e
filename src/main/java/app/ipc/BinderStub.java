/*
 * Serves incoming Binder calls for several callback interfaces from one base class; the kind value
 * fixed at construction chooses which transaction codes onTransact accepts and how it decodes
 * them. In every kind, codes above the user range go to Binder first; any other code must pass an
 * interface token check before its arguments are read. Depending on kind, the decoded data is
 * acknowledged, posted to a handler, used to finish a review-flow task and maybe release its
 * service connection, passed to a bundle callback, or handed to handleTransaction or
 * handleExtraTransaction in a subclass.
 */
package app.ipc;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import bundles.BundleCallback;
import bundles.BundleCodec;

import client.ClientCallbacks;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.Zp;

import common.ConnectionInfo;

import parcel.ParcelReader;

import remote.ConnectionRunnable;
import remote.ParcelCodec;
import remote.ReviewService;

import review.ReviewFlowCallback;
import review.ReviewInfoData;

import tasks.DispatchRunnable;
import tasks.TaskSource;

/**
 * onTransact casts this object to ClientCallbacks, ReviewFlowCallback or BundleCallback according
 * to kind, so a subclass must implement the interface its kind expects or the cast throws
 * ClassCastException.
 */
public abstract class BinderStub extends Binder implements IInterface {
    public final int kind;

    /**
     * Unlike the other constructor, this one attaches no descriptor, so queryLocalInterface on
     * this binder finds no local interface.
     */
    public BinderStub(int kind) {
        super();
        this.kind = kind;
    }

	/**
	 * Both branches of the switch attach this object under descriptor, so queryLocalInterface in
	 * the same process returns it whatever the kind.
	 */
	public BinderStub(String descriptor, int kind) {
		super();
		this.kind = kind;
		switch (kind) {
			case 3:
				attachInterface(this, descriptor);
				break;
			default:
				attachInterface(this, descriptor);
				break;
		}
	}

	/**
	 * The stub is its own binder, so this object itself is returned.
	 */
	@Override
	public final IBinder asBinder() {
		int kind = this.kind;
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// A false result tells the Binder framework the code was not handled by this stub.
		boolean handled = false;
		boolean result = true;
		switch (this.kind) {
			case 0:
				// codes above the user range are handed to Binder first
				if (code > 16777215) {
					// If Binder does not claim the code, control falls through to the code switch
					// without an interface check; no case there matches such a high code, so the
					// result stays unhandled.
					if (super.onTransact(code, data, reply, flags)) {
						return true;
					}
				} else {
					// Throws SecurityException when the caller's interface token does not match
					// this binder's descriptor.
					data.enforceInterface(getInterfaceDescriptor());
				}
				switch (code) {
					case 3: {
						ConnectionInfo connectionInfo = (ConnectionInfo) ParcelReader.readParcelable(data,
								ConnectionInfo.CREATOR);
						ResponseParcel response = (ResponseParcel) ParcelReader.readParcelable(data,
								ResponseParcel.CREATOR);
						ParcelReader.enforceNoDataAvail(data);
						reply.writeNoException();
						handled = true;
						break;
					}
					case 4: {
						Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
						ParcelReader.enforceNoDataAvail(data);
						reply.writeNoException();
						handled = true;
						break;
					}
					case 6: {
						Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
						ParcelReader.enforceNoDataAvail(data);
						reply.writeNoException();
						handled = true;
						break;
					}
					case 7: {
						Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
						GoogleSignInAccount account = (GoogleSignInAccount) ParcelReader.readParcelable(data,
								GoogleSignInAccount.CREATOR);
						ParcelReader.enforceNoDataAvail(data);
						reply.writeNoException();
						handled = true;
						break;
					}
					case 8: {
						RequestParcel request = (RequestParcel) ParcelReader.readParcelable(data,
								RequestParcel.CREATOR);
						ParcelReader.enforceNoDataAvail(data);
						// Needs this stub to be a ClientCallbacks; the request is posted to its
						// handler so the work runs on that handler's thread, and the reply is
						// written before it runs.
						ClientCallbacks clientCallbacks = (ClientCallbacks) this;
						DispatchRunnable runnable = new DispatchRunnable(clientCallbacks, 28, request);
						clientCallbacks.handler.post(runnable);
						reply.writeNoException();
						handled = true;
						break;
					}
					case 9: {
						ResultWithList resultWithList = (ResultWithList) ParcelReader.readParcelable(data,
								ResultWithList.CREATOR);
						ParcelReader.enforceNoDataAvail(data);
						reply.writeNoException();
						handled = true;
						break;
					}
					default:
						break;
				}
				result = handled;
				break;
			case 1:
				if (code > 16777215) {
					if (super.onTransact(code, data, reply, flags)) {
						return true;
					}
				} else {
					data.enforceInterface(getInterfaceDescriptor());
				}
				// The cast happens before the code is checked, so it applies to every code this
				// kind receives.
				ReviewFlowCallback reviewCallback = (ReviewFlowCallback) this;
				if (code == 2) {
					int codecTag = ParcelCodec.tag;
					// A leading int of zero marks a null Bundle; any other value means a Bundle
					// follows.
					Bundle bundle = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
					int dataAvail = data.dataAvail();
					// Only a fully consumed parcel is accepted; for example, 8 unread bytes skip
					// this block and throw below with size 8.
					if (dataAvail <= 0) {
						ReviewService reviewService = reviewCallback.reviewClient.service;
						if (reviewService != null) {
							TaskSource taskSource = reviewCallback.taskSource;
							// Removing the task source and updating the call count each take the
							// service lock, in two separate blocks.
							synchronized (reviewService.lock) {
								reviewService.pendingTasks.remove(taskSource);
							}
							// activeCalls is decremented only when above zero: 2 becomes 1 and
							// keeps the connection open, while 1 becomes 0 and 0 stays 0, and both
							// of those post ConnectionRunnable with 0 to the service handler.
							boolean keepOpen = false;
							synchronized (reviewService.lock) {
								// other calls still use the connection
								if (reviewService.activeCalls.get() > 0
										&& reviewService.activeCalls.decrementAndGet() > 0) {
									reviewService.logger.log("Leaving the connection open for other ongoing calls.");
									keepOpen = true;
								}
							}
							if (!keepOpen) {
								reviewService.getHandler().post(new ConnectionRunnable(reviewService, 0));
							}
						}
						reviewCallback.logger.log("onGetLaunchReviewFlowInfo");
						// The review task is completed from "confirmation_intent" and
						// "is_review_no_op" whether or not a service was present.
						reviewCallback.taskSource.setResult(new ReviewInfoData(
								(PendingIntent) bundle.get("confirmation_intent"),
								bundle.getBoolean("is_review_no_op")));
						break;
					}
					throw new BadParcelableException(Zp.c("Parcel data not fully consumed, unread size: ", dataAvail));
				}
				result = false;
				break;
			case 2:
				if (code > 16777215) {
					if (super.onTransact(code, data, reply, flags)) {
						return true;
					}
				} else {
					data.enforceInterface(getInterfaceDescriptor());
				}
				result = false;
				// Every code for kind 2 is left to the subclass, and its return value becomes the
				// transaction result.
				if (handleTransaction(code, data, reply)) {
					result = true;
				}
				break;
			case 3:
				if (code > 16777215) {
					if (super.onTransact(code, data, reply, flags)) {
						return true;
					}
				} else {
					data.enforceInterface(getInterfaceDescriptor());
				}
				// Kind 3 defers to handleExtraTransaction, which returns false unless a subclass
				// overrides it.
				result = handleExtraTransaction(code, data, reply);
				break;
			default:
				if (code > 16777215) {
					if (super.onTransact(code, data, reply, flags)) {
						return true;
					}
				} else {
					data.enforceInterface(getInterfaceDescriptor());
				}
				// As with kind 1, the cast applies before the code is checked.
				BundleCallback bundleCallback = (BundleCallback) this;
				if (code == 1) {
					int bundleTag = BundleCodec.tag;
					Bundle extras = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
					int remaining = data.dataAvail();
					if (remaining <= 0) {
						bundleCallback.handleBundle(extras);
						reply.writeNoException();
						break;
					}
					// Same rejection as kind 1, with the message built by hand; 56 is only the
					// builder's starting capacity.
					StringBuilder sb = new StringBuilder(56);
					sb.append("Parcel data not fully consumed, unread size: ");
					sb.append(remaining);
					throw new BadParcelableException(sb.toString());
				}
				result = false;
				break;
		}
		return result;
	}

	/**
	 * Hook used by kind 3; this default handles no code.
	 */
	public boolean handleExtraTransaction(int code, Parcel data, Parcel reply) {
		return false;
	}

	/**
	 * Receives every code that reaches a kind 2 stub after the interface check; it should return
	 * true only for codes it consumed.
	 */
	public abstract boolean handleTransaction(int code, Parcel data, Parcel reply);
}
