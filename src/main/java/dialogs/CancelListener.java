package dialogs;

import android.content.DialogInterface;

/** The Cancel button of the settings dialogs: closes the dialog. The kind is not used. */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
