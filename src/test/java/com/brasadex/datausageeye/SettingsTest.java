/*
 * Opens MainActivity's Settings tab through the bottom navigation. It checks that each row shows
 * the stored preference and that the theme, period start day and data limit dialogs store values
 * only on confirmation. It also checks that switches store values or start system screens and
 * permission requests, and that the share and review actions behave in the host. Every test stores
 * a 5 GB limit starting on day 9, then calls openSettings, which also sets the controller that the
 * @After method destroys. The default night mode is static, so it is reset after each test.
 */
package com.brasadex.datausageeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.brasadex.datausageeye.ui.settings.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;

/** The Settings tab of MainActivity, its dialogs, switches, share and review. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class SettingsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("preference", Context.MODE_PRIVATE);
    // Set by openSettings. closeAndResetNightMode dereferences it, so every test must call
    // openSettings.
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    // The Settings fragment as first opened. After the activity is recreated, use shownSettings()
    // instead.
    private SettingsFragment settings;

    @Before
    public void storeSettings() throws Exception {
        // Robolectric leaves earlier tests' activities alive: AppCompat would recreate them too
        // when the theme dialog changes the night mode.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static, so it is opened by reflection and read with a null
        // receiver.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        ShadowNetworkStatsManager.install();
        // 5368709120 bytes is 5 × 1073741824, shown as "5 GB". Stored before the activity is built
        // so the rows read these values.
        prefs.edit().putLong("period.limit", 5368709120L).putString("period.limit.unit", "GB")
                .putInt("period.start", 9).apply();
    }

    @After
    public void closeAndResetNightMode() {
        // Destroying the activity keeps it from staying alive into the next test, the case
        // storeSettings guards against.
        controller.pause().stop().destroy();
        // The default night mode is static and outlives the test, and the theme test changes it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private void openSettings() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The first run seeds the table on a thread and then restarts MainActivity: let it finish.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        activity.findViewById(R.id.action_setting).performClick();
        idle();
        settings = shownSettings();
        // Drains the activity intents started so far, so a later getNextStartedActivity returns
        // only what a test's own click starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    private SettingsFragment shownSettings() {
        // Reads through controller.get() rather than the activity field, so after a recreate it
        // finds the new activity's fragment.
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return (SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog clickRow(int id) {
        settings.requireView().findViewById(id).performClick();
        idle();
        // Takes the latest dialog shown. A row that opened none would yield an older dialog or
        // null, and a non-AlertDialog fails the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        // Runs main-looper tasks after the click, so the button's handler has finished before
        // anything is asserted.
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void rowsShowStoredValuesAndGrants() {
        // With the phone permission granted and usage-stats access set to ignored, the phone
        // switch reads on and the usage access switch off. The unlimited plan and permanent
        // notification rows show their defaults.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        openSettings();
        assertEquals("System default", settings.settingThemeView.infoView.getText().toString());
        assertEquals("9", settings.settingPeriodStartDayView.infoView.getText().toString());
        assertEquals("5 GB", settings.settingPeriodLimitView.infoView.getText().toString());
        assertEquals("Data limit", settings.settingPeriodLimitView.getTitle());
        assertFalse(settings.settingUnlimitedPlanView.switchView.isChecked());
        assertTrue(settings.settingNotificationPermanent.switchView.isChecked());
        assertTrue(settings.settingPermissionPhone.switchView.isChecked());
        assertFalse(settings.settingPermissionUsageAccess.switchView.isChecked());
    }

    @Test
    public void themeDialogStoresAppliesAndCloses() {
        openSettings();
        AlertDialog dialog = clickRow(R.id.view_theme);
        // Clicking this radio button stores 2, which maps to MODE_NIGHT_YES, and the recreated row
        // then reads "Dark".
        dialog.findViewById(R.id.radio_light_mode).performClick();
        idle();
        assertEquals(2, prefs.getInt("night.mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(dialog.isShowing());
        // Applying the mode recreates MainActivity, whose Settings row shows it.
        assertNotSame(activity, controller.get());
        assertEquals("Dark", shownSettings().settingThemeView.infoView.getText().toString());
    }

    @Test
    public void dayAndLimitDialogsSaveOnOkOnly() {
        openSettings();
        AlertDialog day = clickRow(R.id.view_period_start_day);
        NumberPicker picker = day.findViewById(R.id.numberPicker);
        // The picker starts at the stored day 9, and only OK stores the new 15.
        assertEquals(9, picker.getValue());
        picker.setValue(15);
        press(day, AlertDialog.BUTTON_POSITIVE);
        assertEquals(15, prefs.getInt("period.start", 1));
        assertEquals("15", settings.settingPeriodStartDayView.infoView.getText().toString());

        AlertDialog limit = clickRow(R.id.view_period_limit);
        EditText value = limit.findViewById(R.id.text_value);
        // 5368709120 bytes with unit GB shows as 5.
        assertEquals("5", value.getText().toString());
        value.setText("800");
        // The toggle moves the unit from GB to MB, so 800 is stored as 800 × 1048576 = 838860800
        // bytes with unit "MB".
        limit.findViewById(R.id.togglebutton).performClick();
        press(limit, AlertDialog.BUTTON_POSITIVE);
        assertEquals(838860800L, prefs.getLong("period.limit", 0));
        assertEquals("MB", prefs.getString("period.limit.unit", "GB"));
        assertEquals("800 MB", settings.settingPeriodLimitView.infoView.getText().toString());

        // An empty amount is not read: OK closes the dialog and keeps the stored limit.
        AlertDialog empty = clickRow(R.id.view_period_limit);
        ((EditText) empty.findViewById(R.id.text_value)).setText("");
        press(empty, AlertDialog.BUTTON_POSITIVE);
        assertFalse(empty.isShowing());

        AlertDialog cancelled = clickRow(R.id.view_period_limit);
        ((EditText) cancelled.findViewById(R.id.text_value)).setText("7");
        // Cancel on both dialogs must leave the limit, unit and start day as stored above.
        press(cancelled, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(cancelled.isShowing());
        AlertDialog dayCancelled = clickRow(R.id.view_period_start_day);
        ((NumberPicker) dayCancelled.findViewById(R.id.numberPicker)).setValue(3);
        press(dayCancelled, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(838860800L, prefs.getLong("period.limit", 0));
        assertEquals("MB", prefs.getString("period.limit.unit", "GB"));
        assertEquals(15, prefs.getInt("period.start", 1));
        assertEquals("800 MB", settings.settingPeriodLimitView.infoView.getText().toString());
    }

    @Test
    public void switchesStoreAndAskForPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        openSettings();
        ShadowActivity shadow = shadowOf(activity);
        // With the permission held, the phone switch opens this app's details screen instead of
        // requesting the permission.
        settings.settingPermissionPhone.switchView.performClick();
        Intent details = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Turning on the unlimited plan stores it and retitles the limit row to "Time limit".
        settings.settingUnlimitedPlanView.switchView.performClick();
        assertTrue(prefs.getBoolean("period.unlimited_plan", false));
        assertEquals("Time limit", settings.settingPeriodLimitView.getTitle());
        assertFalse(settings.settingPermissionPhone.switchView.isChecked());
        // Now that the permission is denied, the switch requests READ_PHONE_STATE with request
        // code 37.
        settings.settingPermissionPhone.switchView.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(37, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        settings.settingNotificationPermanent.switchView.performClick();
        assertFalse(prefs.getBoolean("notification.permanent", true));

        UsageStoreTest.usageAccess(AppOpsManager.MODE_IGNORED);
        // Without usage access, the switch opens the usage access settings and stays off.
        settings.settingPermissionUsageAccess.switchView.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadow.getNextStartedActivity().getAction());
        assertFalse(settings.settingPermissionUsageAccess.switchView.isChecked());
        // Back from the system settings with usage access granted, the switch shows it.
        UsageStoreTest.usageAccess(AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming the activity makes the switch reflect the now-allowed access mode.
        controller.pause().resume();
        assertTrue(settings.settingPermissionUsageAccess.switchView.isChecked());
    }

    @Test
    public void shareAndFailedReview() {
        openSettings();
        // The in-app review cannot start in the host, so opening Settings already shows this
        // toast.
        assertEquals("In App ReviewFlow failed to start", ShadowToast.getTextOfLatestToast());
        // The action_rate_us row starts a chooser wrapping a share intent whose text holds the
        // store listing address for this package.
        settings.requireView().findViewById(R.id.action_rate_us).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + app.getPackageName()));

        // The action_contact_us row must log a message starting with "onRateApp: " under the
        // SettingsFragment tag, and the activity must survive it.
        settings.requireView().findViewById(R.id.action_contact_us).performClick();
        idle();
        assertNotNull(ShadowLog.getLogsForTag("SettingsFragment").stream()
                .filter(log -> log.msg.startsWith("onRateApp: ")).findFirst().orElse(null));
        assertFalse(activity.isDestroyed());
    }
}
