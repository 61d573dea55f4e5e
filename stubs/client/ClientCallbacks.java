// Compile-only stand-in for the client callbacks binder that BinderStub kind 0 casts itself to, used only by code that the app never runs.
package client;

import android.os.Handler;

import app.ipc.BinderStub;

public abstract class ClientCallbacks extends BinderStub {
    public Handler handler;

    public ClientCallbacks(int kind) {
        super(kind);
    }
}
