/*
 * Handles the buttons of a setup flow on SplashActivity, with the action code choosing the step: 0
 * saves the start day and moves from the day page to the amount page, 1 checks the amount, saves
 * the unit and moves to the third page, 2 flips the unit label between MB and GB, and any other
 * code checks both permissions, saves the limit and start day, and opens the main activity. Steps
 * share state through activity fields and preferences; the byte limit lives only in
 * activity.dataLimit between step 1 and the final save.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import app.wrapper.PreferenceManager;

import app.permission.PermissionUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.brasadex.datausageeye.R;
import com.brasadex.datausageeye.SplashActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; fixed when the handler is created.
     */
    public final int action;
    public final SplashActivity activity;

    public ClickHandler(SplashActivity splashActivity, int action) {
        this.action = action;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity activity = this.activity;
        switch (this.action) {
            case 0:
                View dayPage = activity.dayPickerLayout;
                if (dayPage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings_page1");
                    throw null;
                }
                // The picked day is stored on leaving its page, as the limit and the unit are, so
                // every way out of setup keeps it.
                activity.preferenceManager.preferences.edit().putInt("period.start", activity.dayPicker.getValue()).apply();
                // This hides the day picker page and shows the amount page.
                dayPage.setVisibility(View.GONE);
                View amountPage = activity.inputLayout;
                if (amountPage != null) {
                    amountPage.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settings_page2");
                    throw null;
                }
            case 1:
                TextView textView = activity.unitPicker;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unitPicker");
                    throw null;
                }
                // The unit is taken from the label text that action 2 toggles.
                String unit = textView.getText().toString();
                EditText editText = activity.inputData;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputData");
                    throw null;
                }
                // Empty input is refused before parsing, because Long.parseLong throws on an empty
                // string.
                if (editText.getText().toString().length() == 0) {
                    Toast.makeText(activity, activity.getString(R.string.statEnterVolume), Toast.LENGTH_LONG).show();
                    return;
                }
                EditText editText2 = activity.inputData;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputData");
                    throw null;
                }
                // "MB" multiplies by 2^20 and any other unit by 2^30. For example, 5 GB gives 5 *
                // 1073741824 = 5368709120 bytes.
                // An amount too large for a long, as a number or in bytes, gets the same prompt.
                try {
                    long amount = Long.parseLong(editText2.getText().toString());
                    activity.dataLimit = Math.multiplyExact(Intrinsics.areEqual(unit, "MB") ? 1048576L : 1073741824L, amount);
                } catch (NumberFormatException | ArithmeticException e) {
                    Toast.makeText(activity, activity.getString(R.string.statEnterVolume), Toast.LENGTH_LONG).show();
                    return;
                }
                // Zero and negative input parses and multiplies without error, e.g. "-5" MB gives
                // -5242880, so this check turns it away with the same prompt.
                if (activity.dataLimit <= 0) {
                    Toast.makeText(activity, activity.getString(R.string.statEnterVolume), Toast.LENGTH_LONG).show();
                    return;
                }
                PreferenceManager preferenceManager = activity.preferenceManager;
                if (preferenceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
                // Only the unit is stored here; the byte limit stays in activity.dataLimit until
                // the final step writes it under period.limit.
                SharedPreferences.Editor editor = preferenceManager.preferences.edit();
                editor.putString(PreferenceManager.PREFERENCE_KEY_PLAN_DATA_LIMIT_UNIT, unit);
                editor.apply();
                View inputPage = activity.inputLayout;
                if (inputPage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settings_page2");
                    throw null;
                }
                // Hides the amount page and shows the third page.
                inputPage.setVisibility(View.GONE);
                View unitPage = activity.unitLayout;
                if (unitPage != null) {
                    unitPage.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settings_page3");
                    throw null;
                }
            case 2:
                TextView textView2 = activity.unitPicker;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("unitPicker");
                    throw null;
                }
                // Any text other than exactly MB, such as GB, becomes MB, so two clicks restore
                // the label.
                if (textView2.getText().toString().equals("MB")) {
                    TextView textView3 = activity.unitPicker;
                    if (textView3 != null) {
                        textView3.setText("GB");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("unitPicker");
                        throw null;
                    }
                }
                TextView textView4 = activity.unitPicker;
                if (textView4 != null) {
                    textView4.setText("MB");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("unitPicker");
                    throw null;
                }
            default:
                try {
                    // Phone-state permission is checked before usage access; each failure shows
                    // its own prompt and returns before anything is stored.
                    if (!PermissionUtils.hasPhoneStatePermission(activity.getApplicationContext())) {
                        Toast.makeText(activity, activity.getString(R.string.statGrandPermPhone), Toast.LENGTH_LONG).show();
                        return;
                    }
                    Context applicationContext = activity.getApplicationContext();
                    // Kotlin's check throws if the application context is null; the catch below
                    // logs it.
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    if (!PermissionUtils.hasUsageStatsPermission(applicationContext)) {
                        Toast.makeText(activity, activity.getString(R.string.statGrandPermUsageAccess), Toast.LENGTH_LONG).show();
                        return;
                    }
                    PreferenceManager preferenceManager2 = activity.preferenceManager;
                    if (preferenceManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                        throw null;
                    }
                    // Stores whatever dataLimit holds, so this step relies on action 1 having set
                    // it.
                    long limit = activity.dataLimit;
                    SharedPreferences.Editor editor2 = preferenceManager2.preferences.edit();
                    editor2.putLong("period.limit", limit);
                    editor2.apply();
                    PreferenceManager preferenceManager3 = activity.preferenceManager;
                    if (preferenceManager3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                        throw null;
                    }
                    NumberPicker numberPicker = activity.dayPicker;
                    if (numberPicker != null) {
                        // The start day is read from the picker again and stored, replacing the
                        // value saved by action 0 if the picker has changed since.
                        int day = numberPicker.getValue();
                        SharedPreferences.Editor editor3 = preferenceManager3.preferences.edit();
                        editor3.putInt("period.start", day);
                        editor3.apply();
                        // apply updates the in-memory preferences at once, so both values are
                        // visible to readers of the same preferences when the main activity
                        // starts.
                        activity.startMainActivity();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("dayPicker");
                    throw null;
                } catch (Exception e) {
                    String str = "onSavePressed: " + e.getMessage();
                    Log.d(activity.logTag, str);
                    return;
                }
        }
    }
}
