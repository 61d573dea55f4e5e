package dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import app.settings.SettingsCallback;
import logging.Logger;

import com.google.android.material.button.MaterialButton;

/** The OK button of the period limit dialog: stores the value in bytes and its unit. */
public final class LimitSaveListener implements DialogInterface.OnClickListener {
    public final MaterialButton unitButton;
    public final EditText limitEditText;
    public final SettingsCallback callback;

    public LimitSaveListener(MaterialButton unitButton, EditText limitEditText, SettingsCallback callback) {
        this.unitButton = unitButton;
        this.limitEditText = limitEditText;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String unit = unitButton.getText().toString();
        // An amount that can't be read, or is too large in bytes, is logged and leaves the stored
        // limit as it was.
        try {
            long value = Long.parseLong(limitEditText.getText().toString());
            // "MB" multiplies by 2^20 and any other unit by 2^30, as the setup screen does.
            callback.savePeriodLimit(Math.multiplyExact(value, unit.equals("MB") ? 1024L * 1024L : 1024L * 1024L * 1024L), unit);
        } catch (NumberFormatException | ArithmeticException e) {
            Logger.log("onSavePeriodLimit: ", e.getMessage(), "SettingsFragment");
        }
    }
}
