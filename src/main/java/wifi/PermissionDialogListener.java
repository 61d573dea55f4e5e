/*
 * Handles the two buttons of the Wi-Fi screen's phone-state dialog, and kind, fixed at
 * construction, picks the action.
 */
package wifi;

import android.content.DialogInterface;

import app.permission.PermissionUtils;

import com.brasadex.datausageeye.ui.wifi.WifiFragment;

/**
 * Buttons of the Wi-Fi screen's phone-state dialog: kind 0 asks for READ_PHONE_STATE, kind 1
 * closes the dialog.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final WifiFragment fragment;
    public final int kind;

    public PermissionDialogListener(WifiFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 0) {
            // The request goes through the fragment's host activity, and requireActivity throws if
            // the fragment is no longer attached.
            PermissionUtils.requestPhoneStatePermission(this.fragment.requireActivity());
        } else {
            dialog.dismiss();
        }
    }
}
