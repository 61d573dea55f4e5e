package logging;

import android.util.Log;

/** Error log of the app: "where" names the method, "tag" the screen or class. */
public final class Logger {
    private Logger() {
    }

    public static void log(String where, String message, String tag) {
        Log.e(tag, where + message);
    }
}
