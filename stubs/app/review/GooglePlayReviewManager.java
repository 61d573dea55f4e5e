// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.review;

import android.content.Context;
import android.os.Handler;

import app.logging.PlayCoreLogger;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GooglePlayReviewManager {
    public static PlayCoreLogger logger;
    public String packageName;
    public Service service;

    public GooglePlayReviewManager(Context context) {
    }

    public static class Service {
        public Object lock;
        public List<Object> pendingSources;
        public AtomicInteger connectionCount;
        public PlayCoreLogger logger;

        public Handler getHandler() {
            return null;
        }
    }
}
