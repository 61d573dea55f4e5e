/*
 * Reacts to settings switches on a SettingsFragment, with kind choosing the switch: kinds 0 and 1
 * store the new state under a preference key, kind 2 asks for the phone-state permission or opens
 * the app's system details page, and any other kind opens usage access settings. Each branch ends
 * with refreshSettings.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.CompoundButton;

import com.brasadex.datausageeye.ui.settings.SettingsFragment;

import androidx.core.app.ActivityCompat;

import app.permission.PermissionUtils;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsCheckListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                SettingsFragment fragment0 = this.fragment;
                SharedPreferences.Editor editor = fragment0.preferenceManager.preferences.edit();
                editor.putBoolean("period.unlimited_plan", isChecked);
                editor.apply();
                fragment0.refreshSettings();
                return;
            }
            case 1: {
                SettingsFragment fragment1 = this.fragment;
                SharedPreferences.Editor editor = fragment1.preferenceManager.preferences.edit();
                editor.putBoolean("notification.permanent", isChecked);
                editor.apply();
                fragment1.refreshSettings();
                return;
            }
            case 2: {
                SettingsFragment settingsFragment = this.fragment;
                if (isChecked) {
                    // Request code 37 is what the activity receives back in its permission result
                    // callback; the request runs asynchronously, so refreshSettings below runs
                    // before the user answers.
                    ActivityCompat.requestPermissions((Activity) settingsFragment.requireContext(), new String[] {"android.permission.READ_PHONE_STATE"}, 37);
                } else {
                    // Unchecking opens the system details screen for this package, where its
                    // permissions are managed.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + settingsFragment.requireContext().getPackageName()));
                    settingsFragment.startActivity(intent);
                }
                settingsFragment.refreshSettings();
                return;
            }
            default: {
                SettingsFragment settingsFragment1 = this.fragment;
                // isChecked is not read, so checking and unchecking both open the same screen.
                PermissionUtils.openUsageAccessSettings(settingsFragment1.requireContext(), true);
                settingsFragment1.refreshSettings();
                return;
            }
        }
    }
}
