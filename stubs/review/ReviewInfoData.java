// Compile-only stand-in for the review info BinderStub kind 1 delivers, used only by code that the app never runs.
package review;

import android.app.PendingIntent;

public class ReviewInfoData {
    public ReviewInfoData(PendingIntent confirmationIntent, boolean isNoOp) {
    }
}
