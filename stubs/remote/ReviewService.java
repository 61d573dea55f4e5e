// Compile-only stand-in for the review service connection BinderStub kind 1 releases, used only by code that the app never runs.
package remote;

import android.os.Handler;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ReviewService {
    public Object lock;
    public Set pendingTasks;
    public AtomicInteger activeCalls;
    public Logger logger;

    public Handler getHandler() {
        return null;
    }

    /** The logger that the service and its callbacks write to. */
    public static class Logger {
        public void log(String message) {
        }
    }
}
