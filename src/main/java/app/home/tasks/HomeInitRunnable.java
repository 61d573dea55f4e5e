/*
 * Runs one of three steps on a HomeFragment's progress dialog, chosen by the action code given at
 * construction. Action 0 sets the title and message, makes the dialog cancelable and shows it.
 * Action 1 dismisses it if showing and then restarts MainActivity. Any other code only dismisses
 * it. Every branch reads fragment.progressDialog afresh and throws an uninitialized-property
 * exception when it is null, so the fragment must create the dialog before any instance runs.
 */
package app.home.tasks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brasadex.datausageeye.MainActivity;
import com.brasadex.datausageeye.R;
import com.brasadex.datausageeye.ui.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class HomeInitRunnable implements Runnable
{
    public final int action;
    public final HomeFragment fragment;

    public HomeInitRunnable(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        switch (this.action) {
            case 0: {
                // Show the progress dialog
                Dialog dialog = homeFragment.progressDialog;
                // Each later step reads the field again instead of reusing this local, and every
                // null check ends in a throw, so a missing dialog aborts the step.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("simpleProgressbar");
                    throw null;
                }
                dialog.setTitle(homeFragment.getString(R.string.data_usage_title));
                ProgressDialog progressDialog = homeFragment.progressDialog;
                if (progressDialog != null) {
                    progressDialog.setMessage(homeFragment.getString(R.string.data_usage_message));
                    ProgressDialog progressDialog2 = homeFragment.progressDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.setCancelable(true);
                        ProgressDialog progressDialog3 = homeFragment.progressDialog;
                        if (progressDialog3 != null) {
                            // Returning here skips the throw below, which is reached only if the
                            // field reads null at one of the later checks.
                            progressDialog3.show();
                            return;
                        }
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("simpleProgressbar");
                throw null;
            }
            case 1: {
                // Hide the progress dialog and restart MainActivity
                Dialog dialog2 = homeFragment.progressDialog;
                if (dialog2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("simpleProgressbar");
                    throw null;
                }
                // Dismiss only when showing, so running a hide step twice does no harm to the
                // dialog.
                if (dialog2.isShowing()) {
                    Dialog dialog3 = homeFragment.progressDialog;
                    if (dialog3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("simpleProgressbar");
                        throw null;
                    }
                    dialog3.dismiss();
                }
                try {
                    final Context context = homeFragment.requireContext();
                    final Intent intent = new Intent(context, MainActivity.class);
                    // The new MainActivity opens with no transition animation.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The current activity finishes before the replacement starts; both calls need
                    // the fragment still attached, otherwise they throw IllegalStateException,
                    // which the catch below logs.
                    homeFragment.requireActivity().finish();
                    homeFragment.startActivity(intent);
                }
                catch (Exception ex) {
                    // A failed restart is only logged with its message, and run still returns
                    // normally with the dialog already dismissed.
                    Logger.log("restartActivity: ", ex.getMessage(), "Home");
                }
                Log.d("Home", "initDatabaseTask: ");
                return;
            }
            default: {
                // Hide the progress dialog
                Dialog dialog4 = homeFragment.progressDialog;
                if (dialog4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("simpleProgressbar");
                    throw null;
                }
                if (dialog4.isShowing()) {
                    Dialog dialog5 = homeFragment.progressDialog;
                    if (dialog5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("simpleProgressbar");
                        throw null;
                    }
                    dialog5.dismiss();
                }
                Log.d("Home", "initDatabaseTask: ");
                return;
            }
        }
    }
}
