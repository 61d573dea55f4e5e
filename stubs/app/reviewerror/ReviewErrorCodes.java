// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.reviewerror;

import java.util.Map;

public class ReviewErrorCodes {
    public static Map<Integer, String> messages;
    public static Map<Integer, String> names;
}
