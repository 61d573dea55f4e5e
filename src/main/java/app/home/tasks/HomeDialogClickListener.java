/*
 * Handles a button press on a home-screen dialog, choosing its behaviour from the action code
 * fixed at construction. Action 0 closes the hosting activity. Any other code dismisses the dialog
 * and then asks separately for usage-stats access and for phone-state permission, each only when
 * it is still missing.
 */
package app.home.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.brasadex.datausageeye.ui.home.HomeFragment;

import androidx.core.app.ActivityCompat;
import kotlin.jvm.internal.Intrinsics;
import app.permission.PermissionUtils;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public final HomeFragment fragment;

    public HomeDialogClickListener(final HomeFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.action) {
            default: {
                // Ask for whichever of the required permissions is still missing
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                final Context context = fragment.requireContext();
                // The two checks are independent, so when both are missing the settings screen
                // opens and the runtime prompt is also requested.
                if (!PermissionUtils.hasUsageStatsPermission(context)) {
                    PermissionUtils.openUsageAccessSettings(context, true);
                }
                if (!PermissionUtils.hasPhoneStatePermission(context)) {
                    // The cast requires the fragment's context to be an Activity; 37 is the
                    // request code delivered with the permission result.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_PHONE_STATE"}, 37);
                }
                return;
            }
            case 0: {
                fragment.requireActivity().finish();
            }
        }
    }
}
