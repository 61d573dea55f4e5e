/*
 * Drives the Apps screen under Robolectric. Each test installs packages through the shadow package
 * manager, feeds traffic samples to ShadowNetworkStatsManager and may store a period start day in
 * the "preference" shared preferences. It then opens the screen from MainActivity's navigation and
 * reads the list rows as "label usage" strings. The list fills on its own thread, so every read
 * first waits for the loading view to go away, and samples are cleared before each test.
 */
package com.brasadex.datausageeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The Apps screen lists per-app traffic and opens an app's details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class AppsTest {
    // One MiB in bytes (1,048,576); Alpha's MB received plus MB sent today shows as "2.0 MB".
    private static final long MB = 1L << 20;

    @Before
    public void traffic() {
        // Robolectric resets no shadow that a test names itself: clear the samples here.
        ShadowNetworkStatsManager.reset();
        ShadowNetworkStatsManager.install();
    }

    /** A package asking for INTERNET, granted or not (Robolectric reads requestedPermissionsFlags). */
    private static void install(String label, int uid, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example." + label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        // Gamma gets flag 0, so it requests INTERNET without holding it and never appears in a
        // list despite its 50 MB.
        info.requestedPermissionsFlags = new int[]{internet ? PackageInfo.REQUESTED_PERMISSION_GRANTED : 0};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static MainActivity openApps() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.action_AppsUsage).performClick();
        // Idling runs the navigation's pending fragment work before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        waitForList(activity);
        return activity;
    }

    /** The list loads on its own thread and hides the loading view when its rows are in. */
    private static void waitForList(MainActivity activity) throws InterruptedException {
        // Polls at most 200 times 20 ms, about 4 s, idling the main looper each time so the
        // loader's posted results get delivered. It does not fail on timeout and leaves that to
        // the assertions that follow.
        for (int i = 0; i < 200 && activity.findViewById(R.id.loading_view).getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        // Reads the attached row views in display order, so the order checked is the list's sort
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.app_label) + " " + text(list.getChildAt(i), R.id.app_usage));
        }
        return rows;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as drawn
    public void tabsListAppsWithInternetLargestFirstAndRowOpensDetails() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // 01:00 puts the sample after yesterday's midnight, where the period begins, whatever the
        // current time of day.
        yesterday.set(Calendar.HOUR_OF_DAY, 1);
        // The period began yesterday: yesterday's samples count for the period tabs only.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE).edit()
                .putInt("period.start", yesterday.get(Calendar.DAY_OF_MONTH)).commit();
        long now = System.currentTimeMillis();
        long before = yesterday.getTimeInMillis();
        install("Alpha", 10101, true);
        install("Beta", 10102, true);
        install("Gamma", 10103, false);
        install("Delta", 10104, true);
        ShadowNetworkStatsManager.addSample(now, 0, 10101, MB, MB);
        ShadowNetworkStatsManager.addSample(before, 0, 10101, 8 * MB, 0);
        ShadowNetworkStatsManager.addSample(now, 1, 10101, MB, 0);
        ShadowNetworkStatsManager.addSample(now, 0, 10102, 4 * MB, MB);
        ShadowNetworkStatsManager.addSample(before, 1, 10102, 3 * MB, 0);
        ShadowNetworkStatsManager.addSample(now, 0, 10103, 50 * MB, 0);

        MainActivity activity = openApps();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tabs in order: type 0 today, type 0 period, type 1 today, type 1 period. Alpha has 1 + 1
        // MB now and 8 MB yesterday on type 0, giving 2.0 then 10.0. Beta has 4 + 1 MB now on type
        // 0 and 3 MB yesterday on type 1. Delta has no samples and is not listed, and larger
        // totals come first.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("Beta 5.0 MB", "Alpha 2.0 MB"),
                Arrays.asList("Alpha 10.0 MB", "Beta 5.0 MB"),
                Arrays.asList("Alpha 1.0 MB"),
                Arrays.asList("Beta 3.0 MB", "Alpha 1.0 MB"));
        for (int tab = 0; tab < 4; tab++) {
            tabs.getTabAt(tab).select();
            waitForList(activity);
            assertEquals(expected.get(tab), rows(activity));
        }

        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last tab selected was type 1 period, so the first row is Beta, and its details show
        // its type 1 figures: 0.0 MB today and 3.0 MB for the period.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("AppDetailsFragment");
        View details = dialog.requireView();
        // The dialog must be at least 280 dp wide and keep "This period" on one line, which
        // depends on this test's fixed screen qualifiers and native text measuring.
        assertTrue(HourlyTest.widthDp(dialog) >= 280);
        assertEquals(1, HourlyTest.lines(details, "This period"));
        assertEquals("Beta org.example.Beta 0.0 MB 3.0 MB", text(details, R.id.app_details_label) + " " + text(details, R.id.app_details_package)
                + " " + text(details, R.id.app_details_today) + " " + text(details, R.id.app_details_period));
    }

    @Test
    public void periodTabsCountTodayOnThePeriodsLastDay() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow's day of the month as period start makes today the period's last day, so
        // today's 2 MB type 0 and 3 MB type 1 samples must still count on period tabs 1 and 3.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE).edit()
                .putInt("period.start", tomorrow.get(Calendar.DAY_OF_MONTH)).commit();
        install("Alpha", 10101, true);
        ShadowNetworkStatsManager.addSample(System.currentTimeMillis(), 0, 10101, 2 * MB, 0);
        ShadowNetworkStatsManager.addSample(System.currentTimeMillis(), 1, 10101, 3 * MB, 0);

        MainActivity activity = openApps();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitForList(activity);
        assertEquals(Arrays.asList("Alpha 2.0 MB"), rows(activity));
        tabs.getTabAt(3).select();
        waitForList(activity);
        assertEquals(Arrays.asList("Alpha 3.0 MB"), rows(activity));
    }

    @Test
    public void noTrafficShowsTheEmptyView() throws Exception {
        install("Alpha", 10101, true);
        MainActivity activity = openApps();
        // With an app installed but no samples, the list stays empty, the empty view shows and the
        // loading view is hidden.
        assertEquals(0, rows(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
    }
}
