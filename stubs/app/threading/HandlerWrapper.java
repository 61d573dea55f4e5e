// Compile-only stand-in for the wrapper MainThreadHandler builds around the main-thread Handler, used only by code that the app never runs.
package app.threading;

import android.os.Handler;

public final class HandlerWrapper {
    public HandlerWrapper(Handler handler) {
    }
}
