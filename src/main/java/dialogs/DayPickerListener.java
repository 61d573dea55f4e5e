package dialogs;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import app.settings.SettingsCallback;

/** The OK button of the period start day dialog: saves the picked day. */
public final class DayPickerListener implements DialogInterface.OnClickListener {
    public final SettingsCallback callback;
    public final NumberPicker picker;

    public DayPickerListener(SettingsCallback callback, NumberPicker picker) {
        this.callback = callback;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.savePeriodStart(picker.getValue());
    }
}
