// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.review;

public class ReviewFlowTask implements Runnable {
    public ReviewFlowTask(Object owner, Object source, Object next, int kind) {
    }

    @Override
    public void run() {
    }
}
