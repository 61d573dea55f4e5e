// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.api;

import com.google.android.gms.common.api.Status;

public class ReviewResult extends Exception {
    public ReviewResult(Status status) {
    }
}
