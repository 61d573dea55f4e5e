/*
 * Exercises the history screen. Rows go straight into MyDataUsageTable by SQL, then MainActivity
 * opens the screen and the tests read the bar chart's entries. They also switch its four tabs,
 * page with the arrow buttons, and tap or swipe the chart, checking whether the hourly dialog
 * opens with the right day. Tabs 0 and 2 show the days of a month and tabs 1 and 3 the months of a
 * year, for network types 0 and 1. The shared database singleton is closed and cleared around
 * every test.
 */
package com.brasadex.datausageeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brasadex.datausageeye.data.MyItemsRoomDatabase;
import com.brasadex.datausageeye.ui.history.HistoryFragment;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import repository.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class HistoryTest {
    // Taken once when the class loads; every expectation takes the current date from it.
    static final Calendar NOW = Calendar.getInstance();
    static final int YEAR = NOW.get(Calendar.YEAR), MONTH = NOW.get(Calendar.MONTH), TODAY = NOW.get(Calendar.DAY_OF_MONTH);
    static final String EMPTY = "No data usage recorded for ";
    static FragmentActivity activity;

    @Before // also before: a test elsewhere may leave the singleton open on its own files
    @After
    public void closeDatabase() {
        // Nulling INSTANCE is what makes the next DataSource build a new database, since
        // DataSource builds one only while INSTANCE is null.
        if (MyItemsRoomDatabase.INSTANCE != null) MyItemsRoomDatabase.INSTANCE.close();
        MyItemsRoomDatabase.INSTANCE = null;
    }

    static void insert(int year, int month, int day, int type, long mb) {
        // Built only for its side effect: the constructor opens the singleton if none is open, so
        // inserting works before any screen starts.
        new DataSource(RuntimeEnvironment.getApplication());
        // Month is zero-based as stored, DayOfWeek and PeriodId are fixed at 1, and mb goes into
        // UsageData unchanged.
        MyItemsRoomDatabase.INSTANCE.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO MyDataUsageTable"
                + " (UsageData, Year, Month, Day, DayOfWeek, NetworkType, PeriodId) VALUES (?, ?, ?, ?, 1, ?, 1)",
                new Object[]{mb, year, month, day, type});
    }

    static HistoryFragment openHistory() {
        ShadowNetworkStatsManager.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.action_NetStats).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Values by x (day, month or hour), after checking there are count entries, one per x. */
    static float[] bars(BarLineChartBase<?> chart, int count) {
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        assertEquals(count, set.getEntryCount());
        // Both arrays are indexed by x, which starts at 1 for days and months, so index 0 stays
        // unused and an x above count fails with an index error.
        float[] values = new float[count + 1];
        boolean[] seen = new boolean[count + 1];
        for (int i = 0; i < count; i++) {
            int x = (int) set.getEntryForIndex(i).getX();
            assertFalse("two bars at " + x, seen[x]);
            seen[x] = true;
            values[x] = set.getEntryForIndex(i).getY();
        }
        return values;
    }

    static Fragment hourly() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("HourlyFragment");
    }

    static float total(float[] values) {
        float sum = 0;
        for (float v : values) sum += v;
        return sum;
    }

    /** A finger across the view, from and to fractions of its width: a tap when equal, else a swipe. */
    static void touch(View view, float from, float to) {
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // lays out; the host draws no frames, so draw one
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f, x1 = from * view.getWidth(), x2 = to * view.getWidth();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheStoredDaysAndMonthsAndATapOpensTheHour() {
        // Day d stores d * 10 on type 0 and d * 100 on type 1, and sum adds 1 + 2 + … + TODAY. On
        // the 3rd, sum is 6, so the type 0 monthly bar is 60. The newest row is today's, so
        // nothing is synced in.
        int sum = 0;
        for (int d = 1; d <= TODAY; d++) {
            insert(YEAR, MONTH, d, 0, d * 10);
            insert(YEAR, MONTH, d, 1, d * 100);
            sum += d;
        }
        HistoryFragment history = openHistory();
        // One bar per day of the month, with days after today padded at 0.
        float[] daily = bars(history.chartDaily, NOW.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals(10f, daily[1], 0f);
        assertEquals(TODAY * 10f, daily[TODAY], 0f);

        history.tabLayout.getTabAt(1).select();
        float[] monthly = bars(history.chartDaily, 12);
        assertEquals(sum * 10f, monthly[MONTH + 1], 0f);
        // Only this month has rows, so the year's bars add up to this month's bar alone.
        assertEquals(sum * 10f, total(monthly), 0f);
        // a bar with usage on a monthly tab opens nothing
        history.onValueSelected(new BarEntry(MONTH + 1, sum * 10f), new Highlight(MONTH + 1, sum * 10f, 0));
        assertNull(hourly());

        history.tabLayout.getTabAt(2).select();
        assertEquals(TODAY * 100f, bars(history.chartDaily, NOW.getActualMaximum(Calendar.DAY_OF_MONTH))[TODAY], 0f);
        history.tabLayout.getTabAt(3).select();
        assertEquals(sum * 100f, bars(history.chartDaily, 12)[MONTH + 1], 0f);

        // a tap left of the plot picks the first bar: day 1 of this month, mobile
        history.tabLayout.getTabAt(0).select();
        touch(history.chartDaily, 0f, 0f);
        Bundle args = hourly().requireArguments();
        // ARGS_MONTH is zero-based like the stored Month column, while ARGS_DAY is the bar's day
        // number.
        assertEquals("0 1 " + MONTH + " " + YEAR, args.getInt("ARGS_NETWORKTYPE") + " " + args.getInt("ARGS_DAY")
                + " " + args.getInt("ARGS_MONTH") + " " + args.getInt("ARGS_YEAR"));
    }

    @Test
    public void pagingWrapsTheYearAndPadsMissingDaysAndMonths() {
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        int lastYear = last.get(Calendar.YEAR), lastMonth = last.get(Calendar.MONTH);
        for (int d = 1; d <= 10; d++) insert(lastYear, lastMonth, d, 0, 5);
        insert(YEAR, MONTH, TODAY, 1, 1); // the newest row is today's, so nothing is synced in
        HistoryFragment history = openHistory();
        View root = history.requireView();
        TextView empty = root.findViewById(R.id.textViewEmpty);
        // The screen opens on the current month of type 0, which has no rows here, so the empty
        // layout shows the year and the one-based month.
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutEmpty).getVisibility());
        assertEquals(String.format(EMPTY + "%d-%02d", YEAR, MONTH + 1), empty.getText().toString());

        root.findViewById(R.id.fabLeft).performClick();
        // One step back: days 1 to 10 hold 5 each, and every later day of last month is padded at
        // 0.
        float[] daily = bars(history.chartDaily, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals(5f, daily[10], 0f);
        assertEquals(0f, daily[11], 0f);
        assertEquals(0f, daily[daily.length - 1], 0f);
        touch(history.chartDaily, 1f, 1f); // the last day's bar, at 0, opens nothing
        assertNull(hourly());

        // A leftward swipe pages forward to the current month, which is empty again and hides the
        // chart.
        touch(history.chartDaily, 0.9f, 0.1f);
        assertEquals(View.GONE, root.findViewById(R.id.layoutBarChart).getVisibility());
        assertEquals(String.format(EMPTY + "%d-%02d", YEAR, MONTH + 1), empty.getText().toString());

        // 12 - MONTH steps forward from the current month land on January of next year; in May
        // (MONTH 4) that is eight clicks.
        for (int m = MONTH; m < 12; m++) root.findViewById(R.id.fabRight).performClick();
        assertEquals(EMPTY + (YEAR + 1) + "-01", empty.getText().toString());
        root.findViewById(R.id.fabLeft).performClick();
        assertEquals(EMPTY + YEAR + "-12", empty.getText().toString());

        history.tabLayout.getTabAt(1).select();
        // The monthly tab pages by year, so this steps back only when last month fell in last
        // year, that is in January.
        for (int y = lastYear; y < YEAR; y++) root.findViewById(R.id.fabLeft).performClick();
        float[] monthly = bars(history.chartDaily, 12);
        // Ten days of 5 make 50 on last month's bar, numbered lastMonth + 1, and nothing else in
        // that year.
        assertEquals(50f, monthly[lastMonth + 1], 0f);
        assertEquals(50f, total(monthly), 0f);
        root.findViewById(R.id.fabRight).performClick();
        root.findViewById(R.id.fabRight).performClick();
        // Two steps forward reach lastYear + 2, which has no rows, and the monthly empty text
        // shows only the year.
        assertEquals(EMPTY + (lastYear + 2), empty.getText().toString());
    }
}
