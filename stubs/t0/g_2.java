// Compile-only stand-in for t0.g_2 (an async Handler factory), used only by code that the app never runs.
package t0;

import android.os.Handler;
import android.os.Looper;

public class g_2 {
    public static Handler a(Looper looper) {
        return null;
    }
}
