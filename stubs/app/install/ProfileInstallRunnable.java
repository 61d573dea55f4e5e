// Compile-only stand-in for the profile-installer task that MultiTaskRunnable case 8 posts, used only by code that the app never runs.
package app.install;

import android.content.Context;

public final class ProfileInstallRunnable implements Runnable {
    public ProfileInstallRunnable(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
