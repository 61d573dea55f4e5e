// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.tasks;

public class CompletionSource {
    public ResultTask task;
}
