/*
 * Runs MainActivity through a first run against the traffic shadow, waits for the seeding to
 * finish and the restart to happen, then opens WifiFragment through the bottom navigation. It
 * checks the fragment's labels, its prediction, the ring label and the phone-permission dialog.
 * firstRun clears the static state. openWifi sets the grants, builds the activity, polls for the
 * restart intent, waits for the insert executor and rebuilds the activity from that intent. Tests
 * add their samples before calling openWifi, because the seeding reads them.
 */
package com.brasadex.datausageeye;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.brasadex.datausageeye.data.MyItemsRoomDatabase;
import com.brasadex.datausageeye.ui.wifi.WifiFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.repository.InsertAsyncTask;
import ringchart.RingSegmentView;

/** The Wi-Fi screen, the action_GpsInfo destination of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class WifiTest {
    // MIB is a long, so products such as 1536 * MIB are computed in long arithmetic.
    private static final long MIB = 1024 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /** Each test is a first run, though Robolectric keeps static fields between tests. */
    @Before
    public void firstRun() {
        ShadowNetworkStatsManager.reset();
        // Clearing the factory's static instance lets view models get this test's Application
        // instead of an earlier test's.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Dropping the Room singleton makes the run open a fresh database rather than one left
        // over from an earlier test.
        MyItemsRoomDatabase.INSTANCE = null;
    }

    private WifiFragment openWifi(boolean phone) throws Exception {
        // Registers the netstats service before the activity asks for the manager.
        ShadowNetworkStatsManager.install();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        if (phone) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first run seeds the table from the traffic counters, then restarts MainActivity.
        Intent restart = null;
        // Polls for up to 200 × 50 ms = 10 s. Started intents with no component are popped and
        // skipped until the restart intent turns up.
        for (int i = 0; i < 200 && (restart == null || restart.getComponent() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            restart = shadowOf(activity).getNextStartedActivity();
        }
        // Waits up to 5 s for an empty task on the insert executor, so the seeding writes queued
        // ahead of it finish before the rebuilt activity reads the table.
        new InsertAsyncTask(null).executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // Building the activity from the restart intent stands in for the restart the first run
        // asked for.
        activity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        return (WifiFragment) select(R.id.action_GpsInfo);
    }

    private static long millis(LocalDateTime time) {
        // Uses the device's zone, so a LocalDate's start of day matches the local day boundaries.
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private Fragment select(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(id);
        // Idling lets the navigation change complete before the current fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        // The primary navigation fragment is the destination currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private AlertDialog latestWifiDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the message so that a different dialog shown last cannot pass for the Wi-Fi
        // permission dialog.
        assertEquals(app.getString(R.string.perm_wifi_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void showsThisMonthTodayAndThePrediction() throws Exception {
        LocalDate today = LocalDate.now();
        // Only on the 1st do the month and today cover the same time.
        long todayMib = today.getDayOfMonth() == 1 ? 1536 : 50;
        ShadowNetworkStatsManager.addSample(millis(today.withDayOfMonth(1).atStartOfDay()), 1, 1000, (1536 - 50) * MIB, 0);
        ShadowNetworkStatsManager.addSample(millis(today.atStartOfDay()), 1, 1000, 40 * MIB, 10 * MIB);
        // Mobile traffic, which should not appear in any Wi-Fi figure.
        ShadowNetworkStatsManager.addSample(millis(today.atStartOfDay()), 0, 1000, 700 * MIB, 0);

        // Any user group but "1" shows today's date.
        app.getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putString("user_group_id", "2").commit();
        WifiFragment wifi = openWifi(true);
        assertEquals(new SimpleDateFormat("EEEE, MMMM d", Locale.ENGLISH).format(new Date()), wifi.dateLabel.getText().toString());
        // 1536 MiB / 1024 = 1.5, shown in GB.
        assertEquals("1.5", wifi.monthUsageValue.getText().toString());
        assertEquals(app.getString(R.string.gbunit), wifi.monthUsageUnit.getText().toString());
        assertEquals(todayMib == 50 ? "50.0" : "1.5", wifi.todayUsageValue.getText().toString());
        // No stored month has Wi-Fi use, so today's use is projected over the month.
        assertEquals(String.format(Locale.US, "%.1f", today.lengthOfMonth() * todayMib / 1024.0),
                wifi.predictedUsageValue.getText().toString());
        assertEquals("1.5 " + app.getString(R.string.gbunit),
                ((RingSegmentView) wifi.ringChart.getChildAt(0)).segment.k);

        // A new view for the same fragment labels the ring with the new total.
        ShadowNetworkStatsManager.addSample(millis(today.atStartOfDay()), 1, 1000, 1536 * MIB, 0);
        // Detaching and then attaching the fragment rebuilds its view, which reads the counters
        // again.
        wifi.getParentFragmentManager().beginTransaction().detach(wifi).commitNow();
        wifi.getParentFragmentManager().beginTransaction().attach(wifi).commitNow();
        assertEquals("3.0 " + app.getString(R.string.gbunit),
                ((RingSegmentView) wifi.ringChart.getChildAt(0)).segment.k);
    }

    @Test
    public void predictsTheAverageOfStoredMonthsWhenTodayIsQuiet() throws Exception {
        // Seeding stores a Wi-Fi day by its sent bytes (type passed as direction, as written).
        LocalDateTime noon = LocalDate.now().withDayOfMonth(2).atTime(12, 0);
        // 3072 MiB and 1024 MiB are stored as 3 GB and 1 GB months. Today has no Wi-Fi samples, so
        // the prediction is their average, (3 + 1) / 2 = 2.0.
        ShadowNetworkStatsManager.addSample(millis(noon.minusMonths(1)), 1, 1000, 0, 3072 * MIB);
        ShadowNetworkStatsManager.addSample(millis(noon.minusMonths(2)), 1, 1000, 0, 1024 * MIB);
        WifiFragment wifi = openWifi(true);
        assertEquals("2.0", wifi.predictedUsageValue.getText().toString());
    }

    @Test
    public void withoutPhoneStateTheDialogAsksOrCloses() throws Exception {
        // Without the phone-state permission, the Wi-Fi screen shows its permission dialog.
        openWifi(false);
        AlertDialog dialog = latestWifiDialog();
        // The positive button asks for READ_PHONE_STATE.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Leaving the Wi-Fi screen and coming back shows the dialog again.
        select(R.id.action_DataUsage);
        WifiFragment wifi = (WifiFragment) select(R.id.action_GpsInfo);
        dialog = latestWifiDialog();
        // The negative button closes the dialog, and the screen shows 0.0 MB for the month.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("0.0", wifi.monthUsageValue.getText().toString());
        assertEquals(app.getString(R.string.mbunit), wifi.monthUsageUnit.getText().toString());
    }
}
