/*
 * Handles taps on SettingsFragment rows, with kind picking the action: launch the in-app review,
 * share a store link, or open a dialog for night mode, the period start day or the period limit.
 * Each dialog inflates a form layout, shows a Material alert dialog with a cancel button, then
 * fills in the current preference values and attaches the listeners that react to the user's
 * choice. The day and limit dialogs hand a SettingsCallback to their OK listener so the result can
 * reach the fragment.
 */
package app.settings;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import app.netusage.ui.ClickActionListener;
import app.wrapper.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.material.button.MaterialButton;
import com.brasadex.datausageeye.R;
import com.brasadex.datausageeye.ui.settings.SettingsFragment;

import dialogs.CancelListener;
import dialogs.DayPickerListener;
import dialogs.LimitSaveListener;
import dialogs.NightModeCheckListener;

import androidx.fragment.app.Fragment;

import logging.Logger;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsFragment fragment0 = this.fragment;
                // Any exception from starting the review flow is logged with its message instead
                // of escaping the click handler.
                try {
                    fragment0.launchReviewFlow();
                } catch (Exception e) {
                    Logger.log("onRateApp: ", e.getMessage(), "SettingsFragment");
                }
                return;
            }
            case 1: {
                Fragment fragment0 = this.fragment;
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/html");
                    // The subject becomes the app name followed by the app_GooglePlay string in
                    // double quotes, for example Name "Store".
                    StringBuilder subject = new StringBuilder();
                    subject.append(fragment0.getString(R.string.app_name));
                    subject.append(" \"");
                    subject.append(fragment0.getString(R.string.app_GooglePlay));
                    subject.append("\"");
                    intent.putExtra("android.intent.extra.SUBJECT", subject.toString());
                    StringBuilder text = new StringBuilder();
                    text.append("\n");
                    text.append(fragment0.getString(R.string.shareText1));
                    text.append(" \"");
                    text.append(fragment0.getString(R.string.app_GooglePlay));
                    text.append("\"! \n\n");
                    text.append(fragment0.getString(R.string.shareText3));
                    text.append(" \n\n");
                    // The body ends with the Play Store details URL for this app's package name,
                    // followed by two line breaks.
                    intent.putExtra("android.intent.extra.TEXT", text.toString()
                            + "https://play.google.com/store/apps/details?id="
                            + fragment0.requireContext().getPackageName() + "\n\n");
                    // A chooser lets the user pick the sharing app; any exception here, such as no
                    // activity to handle the intent, is only logged.
                    fragment0.startActivity(Intent.createChooser(intent, fragment0.getString(R.string.tglc_title_informations)));
                } catch (Exception e) {
                    Logger.log("onShareApp: ", e.getMessage(), "SettingsFragment");
                }
                return;
            }
            case 2: {
                Context context = this.fragment.requireContext();
                View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.preferences_overlay_settings_form, ((ViewGroup) null));
                PreferenceManager store = new PreferenceManager(context, 10);

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.tglc_menuTitle_dark_mode);
                builder.setView(layout);
                CancelListener cancelListener = new CancelListener(0);
                builder.setNegativeButton(R.string.cancel_button, cancelListener);
                AlertDialog dialog = builder.create();
                // The dialog is shown before the radio buttons are looked up; this works because
                // findViewById searches the layout already inflated above.
                dialog.show();

                RadioButton lightButton = (RadioButton) layout.findViewById(R.id.radio_default_detection);
                RadioButton darkButton = (RadioButton) layout.findViewById(R.id.radio_light_mode);
                RadioButton systemButton = (RadioButton) layout.findViewById(R.id.radio_dark_mode);
                // A missing key reads as -1. Values -100 and -1, and any value other than 1 or 2,
                // check systemButton; 1 checks lightButton and 2 checks darkButton.
                int mode = store.preferences.getInt("night.mode", -1);
                switch (mode) {
                    case -100:
                    case -1:
                        systemButton.setChecked(true);
                        break;
                    case 1:
                        lightButton.setChecked(true);
                        break;
                    case 2:
                        darkButton.setChecked(true);
                        break;
                    default:
                        systemButton.setChecked(true);
                        break;
                }
                // Listeners are attached only after the initial setChecked, so restoring the
                // stored choice does not fire them; each gets the store, the dialog and its own
                // index from 0 to 2.
                lightButton.setOnCheckedChangeListener(new NightModeCheckListener(context, store, dialog, 0));
                darkButton.setOnCheckedChangeListener(new NightModeCheckListener(context, store, dialog, 1));
                systemButton.setOnCheckedChangeListener(new NightModeCheckListener(context, store, dialog, 2));
                return;
            }
            case 3: {
                SettingsFragment fragment2 = this.fragment;
                Context context = fragment2.requireContext();
                int dayLimit = fragment2.preferenceManager.getStartDay();
                // This kind 1 callback is handed to the day picker's OK listener.
                SettingsCallback callback = new SettingsCallback(fragment2, 1);
                View layout1 = ((Activity) context).getLayoutInflater().inflate(R.layout.preferences_datacount_settings_form, ((ViewGroup) null));
                NumberPicker picker = (NumberPicker) layout1.findViewById(R.id.numberPicker);

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.tglc_menuTitle_hard_limit);
                builder.setView(layout1);
                CancelListener cancelListener = new CancelListener(2);
                builder.setNegativeButton(R.string.cancel_button, cancelListener);
                DayPickerListener pickerListener = new DayPickerListener(callback, picker);
                builder.setPositiveButton(R.string.ok_button, pickerListener);
                builder.create().show();

                // The picker allows days 1 to 31 and starts on the stored start day; its range is
                // set after the dialog is shown, while the OK listener already holds the picker.
                picker.setMinValue(1);
                picker.setMaxValue(31);
                picker.setValue(dayLimit);
                return;
            }
            default: {
                SettingsFragment fragment3 = this.fragment;
                Context context = fragment3.requireContext();
                long limit = fragment3.preferenceManager.getPeriodLimit();
                // The unit defaults to "GB" when none is stored.
                String unit = fragment3.preferenceManager.preferences.getString(PreferenceManager.PREFERENCE_KEY_PLAN_DATA_LIMIT_UNIT, "GB");
                SettingsCallback callback = new SettingsCallback(fragment3, 3);
                View layout2 = ((Activity) context).getLayoutInflater().inflate(R.layout.preferences_period_limit_settings_form, ((ViewGroup) null));
                EditText limitEditText = (EditText) layout2.findViewById(R.id.text_value);
                MaterialButton unitButton = (MaterialButton) layout2.findViewById(R.id.togglebutton);
                limitEditText.setSelection(limitEditText.getText().length());

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.tglc_menuTitle_period_limit);
                builder.setView(layout2);
                CancelListener cancelListener = new CancelListener(1);
                builder.setNegativeButton(R.string.cancel_button, cancelListener);
                LimitSaveListener saveListener = new LimitSaveListener(unitButton, limitEditText, callback);
                builder.setPositiveButton(R.string.ok_button, saveListener);
                builder.create().show();

                // The stored limit is divided by 1048576 for "MB" and by 1073741824 for any other
                // unit, using integer division: 5368709120 with "GB" shows 5, and 1610612736 with
                // "GB" shows 1.
                long convertedLimit = limit / (unit.equals("MB") ? 1024L * 1024L : 1024L * 1024L * 1024L);
                limitEditText.setText(String.valueOf(convertedLimit));
                unitButton.setText(unit);
                // The unit button starts with the stored unit, and its own taps go to
                // ClickActionListener; LimitSaveListener was given this same button and text field
                // for the OK press.
                unitButton.setOnClickListener(new ClickActionListener(unitButton, 6));
                return;
            }
        }
    }
}
