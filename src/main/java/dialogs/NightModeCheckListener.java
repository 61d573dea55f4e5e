package dialogs;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.wrapper.PreferenceManager;

/**
 * One radio button of the theme dialog. Kind 0 picks night mode 1, kind 1 mode 2 and kind 2
 * -1 (follow the system); the mode is saved as "night.mode", applied, and the dialog closes.
 */
public final class NightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final PreferenceManager store;
    public final AlertDialog dialog;
    public final int kind;

    public NightModeCheckListener(Context context, PreferenceManager store, AlertDialog dialog, int kind) {
        this.context = context;
        this.store = store;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The radio group also unchecks the previous button; only the newly checked one saves.
        if (!isChecked) {
            return;
        }
        int mode = kind == 0 ? AppCompatDelegate.MODE_NIGHT_NO
                : kind == 1 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        store.preferences.edit().putInt("night.mode", mode).apply();
        AppCompatDelegate.setDefaultNightMode(mode);
        dialog.dismiss();
    }
}
