// Compile-only stand-in for the task BinderStub kind 0 posts to the client handler, used only by code that the app never runs.
package tasks;

import app.ipc.RequestParcel;

import client.ClientCallbacks;

public final class DispatchRunnable implements Runnable {
    public DispatchRunnable(ClientCallbacks callbacks, int kind, RequestParcel request) {
    }

    @Override
    public void run() {
    }
}
