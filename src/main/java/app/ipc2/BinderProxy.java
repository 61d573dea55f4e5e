/*
 * Passes a binder, a descriptor string and an int type unchanged to its superclass constructor.
 */
package app.ipc2;

import android.os.IBinder;

import com.google.android.gms.internal.ads.A5;

public final class BinderProxy extends A5 {
    public BinderProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }
}
