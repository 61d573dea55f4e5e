// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.logging;

public class PlayCoreLogger {
    public String tag;

    public void info(String format, Object... args) {
    }

    public static String format(String tag, String message) {
        return null;
    }
}
