// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.review;

public class ReviewManagerImpl {
    public Object client;
    public Object handler;

    public ReviewManagerImpl(Object client) {
    }
}
