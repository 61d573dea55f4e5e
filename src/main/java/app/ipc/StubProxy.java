/*
 * Wraps a remote IBinder, passing it, the descriptor and kind unchanged to its superclass.
 */
package app.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.ads.A5;

/**
 * Proxy for a remote binder.
 */
public final class StubProxy extends A5 {
	public StubProxy(IBinder binder, String descriptor, int kind) {
		super(binder, descriptor, kind);
	}
}
