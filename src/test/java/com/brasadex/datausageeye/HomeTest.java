/*
 * Checks the home screen's figures, text colours, ring chart and permission dialog against a 10
 * GiB plan. Each start of MainActivity sees a single type 0 sample of a chosen size in MiB, placed
 * at the period start. UsageStoreTest.prepare runs before each test, and its database is closed
 * after.
 */
package com.brasadex.datausageeye;

import static com.brasadex.datausageeye.UsageStoreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.taosif7.android.ringchartlib.RingChart;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.*;

import dates.DateUtils;
import ringchart.RingSegmentView;

/** The home screen. Limit 10 GiB (10240 MiB), reset day 1 (UsageStoreTest's set-up). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UsageStoreTest.prepare();
    }

    @After
    public void tearDown() {
        UsageStoreTest.closeDatabase();
    }

    private static MainActivity startWithMobileUsage(long mib) {
        ShadowNetworkStatsManager.reset();
        // The sample is on uid 1000, split three quarters received and one quarter sent; 1536 MiB
        // gives 1152 and 384 MiB. The reset drops the previous start's sample, so each start sees
        // one total.
        ShadowNetworkStatsManager.addSample(DateUtils.getPeriodStartMillis(1), 0, 1000, mib * MIB * 3 / 4, mib * MIB / 4);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int color(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static RingSegmentView ring(MainActivity activity) {
        return (RingSegmentView) ((RingChart) activity.findViewById(R.id.chart_concentric)).getChildAt(0);
    }

    @Test
    public void showsUsedLeftDaysForecastAndRingWithTheFallbackOnAnEmptyTable() throws Exception {
        // Any user group but "1" shows today's date above the figures.
        app.getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putString("user_group_id", "2").commit();
        MainActivity activity = startWithMobileUsage(1536);
        assertEquals(new SimpleDateFormat("EEEE, MMMM d", Locale.ENGLISH).format(new Date()), text(activity, R.id.text_today));
        Calendar today = Calendar.getInstance();
        int daysInPeriod = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        int daysLeft = daysInPeriod - today.get(Calendar.DAY_OF_MONTH);
        // No stored rows: the daily rate is half the plan spread over the period's days.
        String forecast = new DecimalFormat("0.0").format((daysLeft * (5120.0 / daysInPeriod) + 1536) / 1024);
        // Example: a 30-day month on the 10th leaves 20 days. 20 * 5120 / 30 is about 3413 MiB,
        // plus the 1536 used gives 4949 MiB, shown as "4.8".
        int[] ids = {R.id.text_usage_today, R.id.text_usage_unit, R.id.text_data_remaining, R.id.text_data_remaining_unit,
                R.id.text_days_remaining, R.id.text_days_remaining_unit, R.id.text_forecast_data_usage};
        // 1536 MiB used shows as 1.5 GB, and 10240 - 1536 = 8704 MiB left shows as 8.5 GB.
        String[] texts = {"1.5", "GB", "8.5", "GB", String.valueOf(daysLeft), "days", forecast};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], text(activity, ids[i]));
        }
        // Below every threshold, the used and left texts share the plain colour of the
        // days-remaining text.
        int plain = color(activity, R.id.text_days_remaining);
        assertEquals(plain, color(activity, R.id.text_usage_today));
        assertEquals(plain, color(activity, R.id.text_data_remaining));
        RingSegmentView ring = ring(activity);
        // 1536 of 10240 MiB is 15 %, so the ring must carry 0.15, "15%" and light green, with a
        // white label.
        assertEquals("15%", ring.segment.k);
        assertEquals(0.15f, ring.segment.i, 1e-6f);
        assertEquals(ContextCompat.getColor(activity, R.color.light_green), ring.segment.j);
        assertEquals(ContextCompat.getColor(activity, R.color.white), ring.labelPaint.getColor());
        // The empty table is seeded in the background, then the activity restarts.
        awaitStartedActivity(activity);
    }

    @Test
    public void usageThresholdsColourTheTextsAndTheRing() {
        insert(daysAgo(1), 0); // a row for yesterday: the start neither seeds nor syncs
        int red = ContextCompat.getColor(app, R.color.dark_red_meter);
        int orange = ContextCompat.getColor(app, R.color.dark_orange_meter);
        // MiB used -> usage text colour, ring colour, ring label: orange above 75 %, a red ring
        // above 90 %, red texts above 95 %.
        Object[][] cases = {{8192L, orange, orange, "80%"}, {9524L, orange, red, "93%"}, {10036L, red, red, "98%"}};
        MainActivity activity = null;
        for (Object[] c : cases) {
            // Each case starts a new activity, and the last one, at 10036 MiB, is kept for the
            // checks after the loop.
            activity = startWithMobileUsage((Long) c[0]);
            assertEquals(c[1], color(activity, R.id.text_usage_today));
            assertEquals(c[1], color(activity, R.id.text_usage_unit));
            assertEquals(c[2], ring(activity).segment.j);
            assertEquals(c[3], ring(activity).segment.k);
        }
        // 9.8 GiB: the forecast is past 95 % on any day; data left turns red only below zero.
        assertEquals(red, color(activity, R.id.text_forecast_data_usage));
        // 10240 - 10036 leaves 204 MiB, still above zero, so the data-left text keeps the
        // days-remaining colour.
        assertEquals("204", text(activity, R.id.text_data_remaining));
        assertEquals(color(activity, R.id.text_days_remaining),
                color(activity, R.id.text_data_remaining));
    }

    @Test
    public void missingPermissionsShowTheDialog() {
        insert(daysAgo(1), 0);
        // Usage access missing, then only the phone permission missing: the dialog shows each time.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        startWithMobileUsage(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(app).denyPermissions("android.permission.READ_PHONE_STATE");
        usageAccess(AppOpsManager.MODE_ALLOWED);
        MainActivity activity = startWithMobileUsage(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_alert), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button must finish the activity once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Both missing: Go to settings opens the usage-access settings and asks for the phone permission.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        // The phone permission is still denied from the step before, so both are missing now.
        activity = startWithMobileUsage(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        Map<String, Intent> started = new HashMap<>();
        // Drains every started intent, keyed by action, because the settings screen need not be
        // the last one started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.put(next.getAction(), next);
        }
        // The usage-access settings intent must target this app through a package: URI.
        assertEquals(Uri.parse("package:" + app.getPackageName()), started.get(Settings.ACTION_USAGE_ACCESS_SETTINGS).getData());
        assertEquals(Arrays.asList("android.permission.READ_PHONE_STATE"),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
