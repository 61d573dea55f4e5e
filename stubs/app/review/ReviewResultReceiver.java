// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.review;

import android.os.Handler;

import app.tasks.CompletionSource;

public class ReviewResultReceiver extends android.os.ResultReceiver {
    public ReviewResultReceiver(Handler handler, CompletionSource source) {
        super(handler);
    }
}
