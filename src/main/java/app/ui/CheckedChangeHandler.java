/*
 * One listener type serves several switches, with the action code given at construction choosing
 * the branch and fixing what target must be: codes 0 to 2 cast it to SplashActivity and any other
 * code to Chip, so a mismatched pair throws ClassCastException on the first change. Code 0 stores
 * the plan flag and swaps three labels, 1 asks for phone-state permission or opens this app's
 * settings, 2 opens usage-access settings, and other codes pass the change on to the Chip's own
 * listener.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.ActivityCompat;

import app.wrapper.PreferenceManager;

import app.permission.PermissionUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.brasadex.datausageeye.R;
import com.brasadex.datausageeye.SplashActivity;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed for the handler's lifetime; each switch needs its own instance.
     */
    public final int action;
    public final KeyEvent.Callback target;

    public CheckedChangeHandler(KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback callback = this.target;
        switch (this.action) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) callback;
                PreferenceManager preferenceManager = splashActivity.preferenceManager;
                if (preferenceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
                // The flag is written with apply, which returns before the write reaches disk; the
                // labels change only after it is queued.
                SharedPreferences.Editor editor = preferenceManager.preferences.edit();
                editor.putBoolean("period.unlimited_plan", isChecked);
                editor.apply();
                // Checked and unchecked each set all three labels; a missing label throws before
                // the remaining ones are set.
                if (isChecked) {
                    TextView textView = splashActivity.titleText;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lbl_title_name");
                        throw null;
                    }
                    textView.setText(R.string.limit_plan_name);
                    TextView textView2 = splashActivity.subtitleText;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lbl_cycle_limit");
                        throw null;
                    }
                    textView2.setText(R.string.enter_data_volumes_per_app);
                    TextView textView3 = splashActivity.footerText;
                    if (textView3 != null) {
                        textView3.setText(R.string.label_description1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("lbl_description");
                        throw null;
                    }
                }
                TextView textView4 = splashActivity.titleText;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lbl_title_name");
                    throw null;
                }
                textView4.setText(R.string.unlimit_plan_name);
                TextView textView5 = splashActivity.subtitleText;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lbl_cycle_limit");
                    throw null;
                }
                textView5.setText(R.string.just_data_usage);
                TextView textView6 = splashActivity.footerText;
                if (textView6 != null) {
                    textView6.setText(R.string.label_description);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lbl_description");
                    throw null;
                }
            case 1:
                SplashActivity splashActivity2 = (SplashActivity) callback;
                if (isChecked) {
                    Intrinsics.checkNotNull(splashActivity2);
                    // Request code 37 identifies this request when the activity receives the
                    // permission result.
                    ActivityCompat.requestPermissions(splashActivity2, new String[]{"android.permission.READ_PHONE_STATE"}, 37);
                } else {
                    // Unchecking opens the system details screen for this app, addressed by a
                    // package: URI built from the package name.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + splashActivity2.getPackageName()));
                    splashActivity2.startActivity(intent);
                }
                // Runs right after the request or screen is started, and both of those return at
                // once, so it sees the states from before the user answers.
                splashActivity2.refreshPermissionStates();
                return;
            case 2:
                SplashActivity splashActivity3 = (SplashActivity) callback;
                PermissionUtils.openUsageAccessSettings(splashActivity3, true);
                splashActivity3.refreshPermissionStates();
                return;
            default:
                Chip chip = (Chip) callback;
                // The Chip's own listener is read by reflection and called with the same
                // arguments; when it is null or cannot be read, the change goes nowhere.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = listenerOf(chip);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }

    /** Chip keeps its listener private; this reads it. */
    private static CompoundButton.OnCheckedChangeListener listenerOf(Chip chip) {
        // A NoSuchFieldException or IllegalAccessException from the lookup yields null, so
        // forwarding silently stops if the field name no longer matches Chip.
        try {
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
