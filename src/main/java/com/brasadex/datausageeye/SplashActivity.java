/*
 * Runs the first-launch setup screen. It plays a path-drawing animation and, after 1.5 seconds,
 * swaps the loading layout for the content layout. The stored period limit, unit and start day are
 * read into fields, which the listeners change and write back through PreferenceManager. An
 * entered amount is turned into bytes with the current unit and saved. The unlimited switch stores
 * a zero limit, and the two permission switches ask for phone-state and usage-access permission,
 * with their states read again on creation and on each resume. startMainActivity opens
 * MainActivity after a short delay and closes this screen.
 */
package com.brasadex.datausageeye;

import androidx.appcompat.app.AppCompatActivity;

import app.wrapper.PreferenceManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ui.ClickHandler;

import com.eftimoff.androipathview.PathView;
import com.brasadex.datausageeye.views.LineSwitchView;

import app.permission.PermissionUtils;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity
{
    public final String logTag = "SplashActivity";

    public LinearLayout loadingLayout;
    public LinearLayout contentLayout;
    public LinearLayout unitLayout;
    public LinearLayout dayPickerLayout;
    public LinearLayout inputLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView footerText;
    public Button saveButton;
    public Button unitPicker;
    public NumberPicker dayPicker;
    public PreferenceManager preferenceManager;
    /**
     * Plan limit in bytes, filled from preferences and replaced each time the save button gets a
     * valid amount.
     */
    public long dataLimit;
    /**
     * Either "MB" or "GB"; every conversion here treats any value other than "MB" as gigabytes.
     */
    public String unit;
    public int resetDay;
    public EditText inputData;
    public LineSwitchView settingPermissionPhone;
    public LineSwitchView settingPermissionUsageAccess;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        // Any exception while building the screen is only logged, so the views set up before it
        // stay as they are.
        try
        {
            setContentView(R.layout.activity_splash);

            preferenceManager = new PreferenceManager(this, 10);
            dataLimit = preferenceManager.getPeriodLimit();
            // Falls back to "GB" when no unit has been stored yet.
            unit = String.valueOf(preferenceManager.preferences.getString(PreferenceManager.PREFERENCE_KEY_PLAN_DATA_LIMIT_UNIT, "GB"));
            resetDay = preferenceManager.getStartDay();

            loadingLayout = findViewById(R.id.loadingLayout);
            contentLayout = findViewById(R.id.contentLayout);

            PathView pathView = findViewById(R.id.pathView);
            // configure and start the path drawing animation
            PathView.AnimatorBuilder pathAnimator = pathView.getPathAnimator();
            pathAnimator.delay(100);
            pathAnimator.duration(1000);
            pathAnimator.interpolator(new AccelerateDecelerateInterpolator());
            pathAnimator.start();
            pathView.useNaturalColors();

            pathView.setFillAfter(true);

            dayPicker = findViewById(R.id.dayPicker);
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(31);
            // The picker offers days 1 to 31 whatever the month, and starts on the stored start
            // day.
            dayPicker.setValue(resetDay);

            dayPickerLayout = findViewById(R.id.dayPickerLayout);
            inputLayout = findViewById(R.id.dataLimitLayout);
            unitLayout = findViewById(R.id.unitLayout);
            Button startButton = findViewById(R.id.startButton);
            startButton.setOnClickListener(view ->
            {
                // The start button skips the timed reveal and goes straight to the day picker.
                loadingLayout.setVisibility(View.GONE);
                dayPickerLayout.setVisibility(View.VISIBLE);
            });

            findViewById(R.id.continueButton).setOnClickListener(new ClickHandler(this, 0));
            findViewById(R.id.finishButton).setOnClickListener(new ClickHandler(this, 3));
            Button nextButton = findViewById(R.id.nextButton);
            nextButton.setOnClickListener(view ->
            {
                startMainActivity();
            });

            inputData = findViewById(R.id.inputData);
            saveButton = findViewById(R.id.saveButton);
            unitPicker = findViewById(R.id.unitPicker);
            titleText = findViewById(R.id.titleText);
            subtitleText = findViewById(R.id.subtitleText);
            footerText = findViewById(R.id.footerText);

            // Integer division shows whole units only: 1610612736 bytes (1.5 GB) in GB shows as 1,
            // and a stored limit of 0 shows as 0.
            inputData.setText(String.valueOf(dataLimit / (unit.equals("MB") ? 1024 * 1024 : 1024 * 1024 * 1024)));
            // Puts the cursor after the prefilled amount, so typing adds to it.
            inputData.setSelection(inputData.getText().length());

            unitPicker.setText(unit);
            unitPicker.setOnClickListener(view ->
            {
                if(unitLayout != null)
                {
                    // Each tap flips between MB and GB and saves the new unit at once. dataLimit
                    // keeps the bytes it last held until the amount is saved again.
                    subtitleText.setText(R.string.select_unit_subtitle_text);
                    unit = unit.equals("MB") ? "GB" : "MB";
                    preferenceManager.setConfig(PreferenceManager.PREFERENCE_KEY_PLAN_DATA_LIMIT_UNIT, unit);
                    unitPicker.setText(unit);
                }
            });

            saveButton.setOnClickListener(view ->
            {
                // An empty field is refused before parsing, and the field takes focus so the user
                // can type at once.
                if(inputData.getText().toString().isEmpty())
                {
                    inputData.setError(getString(R.string.please_enter_data_limit));
                    inputData.requestFocus();
                    return;
                }

                // The byte factor is an int, but multiplying it by the parsed long gives a long.
                // For example, 5 GB is 5 * 1073741824 = 5368709120 bytes, which is past the int
                // range.
                // An amount too large for a long, as a number or in bytes, is refused like none.
                try
                {
                    dataLimit = Math.multiplyExact(Long.parseLong(inputData.getText().toString()), (long) (unit.equals("MB") ? 1024 * 1024 : 1024 * 1024 * 1024));
                }
                catch(NumberFormatException | ArithmeticException e)
                {
                    // Text that is not a whole number, such as 1.5, also ends here. Unlike the
                    // empty case, focus is not requested.
                    inputData.setError(getString(R.string.please_enter_data_limit));
                    return;
                }
                preferenceManager.setDataLimit(dataLimit);
                // A saved limit moves the flow on from the amount step to the unit step, with
                // matching title and subtitle.
                inputLayout.setVisibility(View.GONE);
                unitLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.select_unit_title_text);
                subtitleText.setText(R.string.select_unit_subtitle_text);
            });

            LineSwitchView settingUnlimitedPlanView = findViewById(R.id.settingUnlimitedPlan);
            settingUnlimitedPlanView.setCheckedChangeListener((compoundButton, isChecked) ->
            {
                // Checking stores 0 as the limit and leaves for the main screen without asking for
                // an amount.
                if(isChecked)
                {
                    preferenceManager.setDataLimit(0);
                    startMainActivity();
                }
                else if(!inputData.getText().toString().isEmpty())
                {
                    // Unchecking recomputes the limit from the current input text and unit.
                    // With no amount there is nothing to compute, and the limit stays as stored.
                    dataLimit = Long.parseLong(inputData.getText().toString()) * (unit.equals("MB") ? 1024 * 1024 : 1024 * 1024 * 1024);
                    preferenceManager.setDataLimit(dataLimit);
                }
            });

            settingPermissionPhone = findViewById(R.id.settingPermissionPhone);
            settingPermissionUsageAccess = findViewById(R.id.settingPermissionUsageAccess);
            settingPermissionPhone.setCheckedChangeListener((compoundButton, isChecked) ->
            {
                if(isChecked)
                {
                    // If the permission is already held, the switch stays on. Otherwise it is set
                    // back to off and the permission is requested; the refresh on resume turns it
                    // on if the permission was granted.
                    if(!PermissionUtils.hasPhoneStatePermission(getApplicationContext()))
                    {
                        settingPermissionPhone.setSwitchState(false);
                        PermissionUtils.requestPhoneStatePermission(this);
                    }

                }
            });
            settingPermissionUsageAccess.setCheckedChangeListener((compoundButton, isChecked) ->
            {
                if(isChecked)
                {
                    // This switch is always set back to off before the request, even when access
                    // is already held. refreshPermissionStates on resume sets it to match the real
                    // state.
                    settingPermissionUsageAccess.setSwitchState(false);
                    PermissionUtils.requestUsageStatsPermission(this);
                }
            });

            // Makes both switches match the current permissions before the user sees them.
            refreshPermissionStates();

            new Handler(Looper.getMainLooper()).postDelayed(() ->
            {
                // Runs after 1500 ms on the main thread. If the start button was pressed earlier,
                // the loading layout is already hidden and only the content layout changes.
                loadingLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }, 1500);
        }
        catch(Exception e)
        {
            Log.d(logTag, "onCreate: " + e.getMessage());
        }
    }

    /** The user may have granted a permission in the dialog or in system settings meanwhile. */
    @Override
    protected void onResume()
    {
        super.onResume();
        refreshPermissionStates();
    }

    public final void refreshPermissionStates()
    {
        // reload the shared preferences before reading the permission states
        preferenceManager.preferences = preferenceManager.context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        // The switch states come from PermissionUtils checks against the application context, not
        // from the reloaded preferences.
        settingPermissionPhone.setSwitchState(PermissionUtils.hasPhoneStatePermission(getApplicationContext()));
        settingPermissionUsageAccess.setSwitchState(
                PermissionUtils.hasUsageStatsPermission(getApplicationContext())
        );
    }

    public final void startMainActivity()
    {
        try
        {
            // The intent is built now but started 200 ms later on the main looper.
            Intent intent = new Intent(this, MainActivity.class);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    startActivity(intent);
                    // Closing the splash after the start means the back button from MainActivity
                    // does not come back to setup.
                    finish();
                }
            }, 200);
        }
        catch(Exception e)
        {
            Log.d(logTag, "startMainActivity: " + e.getMessage());
        }
    }
}
