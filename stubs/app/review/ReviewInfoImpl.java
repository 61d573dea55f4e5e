// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.review;

import android.app.PendingIntent;

public class ReviewInfoImpl {
    public boolean isNoOp;
    public PendingIntent confirmationIntent;
}
