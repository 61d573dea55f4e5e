/*
 * Drives SplashActivity through first-run setup under Robolectric. Each test either grants or
 * withholds the phone-state permission and usage access, then builds the activity. It advances the
 * main looper past the loading screen and clicks through the reset-day, amount and unit pages. It
 * then checks what lands in the "preference" SharedPreferences and whether MainActivity gets
 * started. The helpers share the controller and activity fields that start fills in, so every test
 * calls start before using the others. The last test builds rows and bar views from attribute sets
 * to check their texts.
 */
package com.brasadex.datausageeye;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.brasadex.datausageeye.views.LineSwitchView;
import com.brasadex.datausageeye.views.LineView;
import com.brasadex.datausageeye.views.UsageBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Setup from the launcher activity, and the settings rows and cards built from their attributes. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same file name the activity writes to. The tests read period.limit, period.start and
     * period.limit.unit from it, and each test begins with none of these keys set.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("preference", Context.MODE_PRIVATE);
    /**
     * Kept so a test can pause and resume the live activity, making it look at the permission
     * grants again.
     */
    private ActivityController<SplashActivity> controller;
    private SplashActivity activity;

    /** Starts setup as a new user does, up to the reset-day page. */
    private void start(boolean phone, boolean usageAccess) {
        // Without this grant the Finish button and the phone switch both find the permission
        // missing.
        if (phone) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        // MODE_DEFAULT stands for usage access not granted; MODE_ALLOWED for granted.
        setUsageAccess(usageAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_DEFAULT);
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        activity = controller.get();
        assertEquals(VISIBLE, activity.loadingLayout.getVisibility());
        // 1500 ms of main-looper time is enough for the loading layout to give way to the content
        // layout. With less, the next two asserts would fail.
        idle(1500);
        assertEquals(GONE, activity.loadingLayout.getVisibility());
        assertEquals(VISIBLE, activity.contentLayout.getVisibility());
        activity.findViewById(R.id.startButton).performClick();
        assertEquals(VISIBLE, activity.dayPickerLayout.getVisibility());
    }

    private void setUsageAccess(int mode) {
        // The mode is keyed by this process's uid and the app's package name, the pair an app-op
        // check on the app itself uses.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward and runs the tasks posted with delays that fall
        // inside that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void assertStartedMain() {
        // Gives a delayed start of MainActivity time to run. getNextStartedActivity returns null
        // if nothing was started, so the next line would then fail.
        idle(200);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunGoesFromStartToMainActivity() {
        start(true, true);
        // This value comes back as period.start once Finish runs.
        activity.dayPicker.setValue(15);
        click(R.id.continueButton);
        assertEquals(GONE, activity.dayPickerLayout.getVisibility());
        assertEquals(VISIBLE, activity.inputLayout.getVisibility());
        activity.inputData.setText("5");
        // "5" is saved under the unit the picker starts with. The stored 5368709120 equals 5 ×
        // 1024³, so that unit is GB; the MB case in the next test stores 5 × 1024².
        click(R.id.saveButton);
        assertEquals(5368709120L, prefs.getLong("period.limit", -1));
        assertEquals(VISIBLE, activity.unitLayout.getVisibility());
        click(R.id.finishButton);
        assertEquals(15, prefs.getInt("period.start", -1));
        assertEquals(5368709120L, prefs.getLong("period.limit", -1));
        assertStartedMain();
    }

    @Test
    public void emptyAmountIsRefusedAndTheUnitIsSavedAtOnce() {
        start(true, true);
        click(R.id.continueButton);
        // An empty amount leaves the page unchanged: an error shows on the input, the unit page
        // stays hidden, and no limit is written.
        activity.inputData.setText("");
        click(R.id.saveButton);
        assertEquals(app.getString(R.string.please_enter_data_limit), activity.inputData.getError().toString());
        assertEquals(VISIBLE, activity.inputLayout.getVisibility());
        assertEquals(GONE, activity.unitLayout.getVisibility());
        assertFalse(prefs.contains("period.limit"));

        // One click turns GB into MB and writes the unit at once, before Save is pressed. A second
        // click, further down, turns it back to GB.
        click(R.id.unitPicker);
        assertEquals("MB", activity.unitPicker.getText().toString());
        assertEquals("MB", prefs.getString("period.limit.unit", null));
        activity.inputData.setText("5");
        click(R.id.saveButton);
        assertEquals(5L * 1024 * 1024, prefs.getLong("period.limit", -1));
        click(R.id.unitPicker);
        assertEquals("GB", prefs.getString("period.limit.unit", null));
    }

    @Test
    public void finishWithAMissingPermissionShowsAToastAndStays() {
        // Phone permission is missing and usage access is granted, so the phone message is the one
        // shown.
        start(false, true);
        click(R.id.finishButton);
        assertEquals(app.getString(R.string.statGrandPermPhone), ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Now the phone permission is present and usage access is withdrawn, so the usage-access
        // message takes the toast's place.
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        click(R.id.finishButton);
        assertEquals(app.getString(R.string.statGrandPermUsageAccess), ShadowToast.getTextOfLatestToast());
        // Even after the delay, nothing is started, the activity stays open and no start day is
        // saved.
        idle(200);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(prefs.contains("period.start"));
    }

    @Test
    public void switchesAskForPermissionsAndTheUnlimitedPlanOpensMain() {
        start(false, false);
        activity.dayPicker.setValue(15);
        click(R.id.continueButton);
        // The usage-access switch opens the system usage-access settings. It stays unchecked,
        // because no grant exists yet.
        activity.settingPermissionUsageAccess.switchView.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.settingPermissionUsageAccess.switchView.isChecked());
        // The phone switch asks for the runtime permission and also stays unchecked until the
        // grant exists.
        activity.settingPermissionPhone.switchView.performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(activity.settingPermissionPhone.switchView.isChecked());
        // Pops the queued intent so that assertStartedMain later reads MainActivity's intent
        // first.
        shadowOf(activity).getNextStartedActivity(); // the permission request
        // Back from the permission dialog and the system settings, the switches show the grants.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming makes the activity look at the grants again, so both switches turn
        // on.
        controller.pause().resume();
        assertTrue(activity.settingPermissionPhone.switchView.isChecked());
        assertTrue(activity.settingPermissionUsageAccess.switchView.isChecked());

        // A non-zero limit, so the next step can show that the switch overwrote it with 0.
        prefs.edit().putLong("period.limit", 123L).apply();
        // Emptied, so turning the switch off has no amount to save.
        activity.inputData.setText("");
        LineSwitchView unlimited = activity.findViewById(R.id.settingUnlimitedPlan);
        // Turning the unlimited plan on writes a limit of 0. By the time both clicks are done,
        // MainActivity has been started and the activity is finishing.
        unlimited.switchView.performClick();
        assertEquals(0L, prefs.getLong("period.limit", -1));
        // Off again before setup closes, with no amount to read: the limit stays.
        unlimited.switchView.performClick();
        assertEquals(0L, prefs.getLong("period.limit", -1));
        assertStartedMain();
        // The day picked before Continue is kept, though Finish never ran.
        assertEquals(15, prefs.getInt("period.start", -1));
    }

    @Test
    public void rowsAndCardsTakeTheirTextsFromAttributes() {
        start(true, true);
        LineSwitchView row = activity.findViewById(R.id.settingUnlimitedPlan);
        // The unlimited-plan row takes its title from resources and shows no info line.
        assertEquals(app.getString(R.string.unlimited_plan), row.titleView.getText().toString());
        assertEquals(GONE, row.infoView.getVisibility());
        // A row built with an info attribute shows the info text and makes it visible.
        LineView line = new LineView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Theme").addAttribute(R.attr.info, "Dark").build());
        assertEquals("Theme", line.getTitle());
        assertEquals("Dark", line.infoView.getText().toString());
        assertEquals(VISIBLE, line.infoView.getVisibility());
        // The bar's label is taken from the usage_title attribute.
        UsageBarView bar = new UsageBarView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.usage_title, "Mobile").build());
        assertEquals("Mobile", bar.label.getText().toString());
    }
}
