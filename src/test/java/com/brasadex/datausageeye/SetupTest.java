package com.brasadex.datausageeye;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.brasadex.datausageeye.views.LineSwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 1: the first-run setup screen, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("preference", Context.MODE_PRIVATE);

    private SplashActivity start(boolean phone, boolean usageAccess) {
        if (phone) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        setUsageAccess(usageAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_DEFAULT);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        idle(1500);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        activity.findViewById(R.id.startButton).performClick();
        assertEquals(View.VISIBLE, activity.dayPickerLayout.getVisibility());
        return activity;
    }

    private void setUsageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertStartedMain(SplashActivity activity) {
        idle(200);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunGoesFromStartToMainActivity() {
        SplashActivity activity = start(true, true);
        activity.dayPicker.setValue(15);
        activity.findViewById(R.id.continueButton).performClick();
        assertEquals(View.GONE, activity.dayPickerLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.inputLayout.getVisibility());

        activity.inputData.setText("5");
        activity.saveButton.performClick();
        assertEquals(5368709120L, prefs.getLong("period.limit", -1));
        assertEquals(View.GONE, activity.inputLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.unitLayout.getVisibility());

        activity.findViewById(R.id.finishButton).performClick();
        assertEquals(15, prefs.getInt("period.start", -1));
        assertEquals(5368709120L, prefs.getLong("period.limit", -1));
        assertStartedMain(activity);
    }

    @Test
    public void emptyAmountIsRefusedAndTheUnitIsSavedAtOnce() {
        SplashActivity activity = start(true, true);
        activity.findViewById(R.id.continueButton).performClick();
        activity.inputData.setText("");
        activity.saveButton.performClick();
        assertEquals(app.getString(R.string.please_enter_data_limit), activity.inputData.getError().toString());
        assertEquals(View.VISIBLE, activity.inputLayout.getVisibility());
        assertEquals(View.GONE, activity.unitLayout.getVisibility());
        assertFalse(prefs.contains("period.limit"));

        activity.unitPicker.performClick();
        assertEquals("MB", activity.unitPicker.getText().toString());
        assertEquals("MB", prefs.getString("period.limit.unit", null));
        activity.inputData.setText("5");
        activity.saveButton.performClick();
        assertEquals(5L * 1024 * 1024, prefs.getLong("period.limit", -1));
        activity.unitPicker.performClick();
        assertEquals("GB", prefs.getString("period.limit.unit", null));
    }

    @Test
    public void finishWithAMissingPermissionShowsAToastAndStays() {
        SplashActivity activity = start(false, true);
        activity.findViewById(R.id.finishButton).performClick();
        assertEquals(app.getString(R.string.statGrandPermPhone), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        activity.findViewById(R.id.finishButton).performClick();
        assertEquals(app.getString(R.string.statGrandPermUsageAccess), ShadowToast.getTextOfLatestToast());

        idle(200);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(prefs.contains("period.start"));
    }

    @Test
    public void switchesAskForPermissionsAndTheUnlimitedPlanOpensMain() {
        SplashActivity activity = start(false, false);
        activity.settingPermissionUsageAccess.switchView.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        assertFalse(activity.settingPermissionUsageAccess.switchView.isChecked());

        activity.settingPermissionPhone.switchView.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertFalse(activity.settingPermissionPhone.switchView.isChecked());

        prefs.edit().putLong("period.limit", 123L).apply();
        shadowOf(activity).getNextStartedActivity();
        ((LineSwitchView) activity.findViewById(R.id.settingUnlimitedPlan)).switchView.performClick();
        assertEquals(0L, prefs.getLong("period.limit", -1));
        assertStartedMain(activity);
    }
}
