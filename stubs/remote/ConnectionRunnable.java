// Compile-only stand-in for the task that hands the review service connection on, used only by code that the app never runs.
package remote;

public final class ConnectionRunnable implements Runnable {
    public ConnectionRunnable(ReviewService service, int kind) {
    }

    @Override
    public void run() {
    }
}
