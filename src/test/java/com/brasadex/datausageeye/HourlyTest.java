/*
 * Drives the hourly usage dialog under Robolectric, with traffic fed into
 * ShadowNetworkStatsManager and daily rows added through HistoryTest's helpers. One test reaches
 * the dialog by tapping the History daily chart. The other shows it directly, with a date in its
 * arguments. Both tests read the placeholder text through text() and the 24 hourly bars through
 * HistoryTest.bars. Samples are added before the screen opens. The database singleton is closed
 * around every test so that no test sees another's instance.
 */
package com.brasadex.datausageeye;

import static com.brasadex.datausageeye.HistoryTest.MONTH;
import static com.brasadex.datausageeye.HistoryTest.TODAY;
import static com.brasadex.datausageeye.HistoryTest.YEAR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.netusage.ui.HourlyFragment;
import com.brasadex.datausageeye.data.MyItemsRoomDatabase;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class HourlyTest {
    // One mebibyte, 2^20 bytes. Sample sizes are multiples of it, and the chart values the tests
    // expect (1, 3) are sample bytes divided by it.
    private static final long MIB = 1048576;

    @Before // also before: a test elsewhere may leave the singleton open on its own files
    @After
    public void closeDatabase() {
        if (MyItemsRoomDatabase.INSTANCE != null) MyItemsRoomDatabase.INSTANCE.close();
        // Cleared after closing so that no later test finds the closed instance in the field.
        MyItemsRoomDatabase.INSTANCE = null;
    }

    // Records one traffic sample for uid 10123 at minute 30 of the given hour, so it lands inside
    // that hour's bar. The month is zero-based as in Calendar, and clear() leaves seconds and
    // milliseconds at zero.
    private static void sample(int year, int month, int day, int hour, int type, long rx, long tx) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 30);
        ShadowNetworkStatsManager.addSample(c.getTimeInMillis(), type, 10123, rx, tx);
    }

    /** The text shown in place of the hidden chart. */
    private static String text(View root) {
        // Fails unless the placeholder shows and the chart is gone, so every caller also checks
        // that the chart is hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.hourly_empty).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.hourly_bar_chart).getVisibility());
        return ((TextView) root.findViewById(R.id.hourly_textview_empty)).getText().toString();
    }

    /** The width of a dialog fragment's window, in dp. */
    static float widthDp(Fragment dialog) {
        View decor = ((DialogFragment) dialog).requireDialog().getWindow().getDecorView();
        // Divides pixels by density: at xxhdpi the density is 3, so an 840 px wide window is 280
        // dp.
        return decor.getWidth() / decor.getResources().getDisplayMetrics().density;
    }

    /** How many lines the text view showing this text takes. */
    static int lines(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view found is read. If no view carries the text, get(0) throws. The count
        // depends on the view having been laid out.
        return ((TextView) found.get(0)).getLineCount();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as drawn
    public void aTappedDayShowsItsWifiHoursAndCloses() {
        for (int d = 1; d <= TODAY; d++) {
            HistoryTest.insert(YEAR, MONTH, d, 0, 10);
            HistoryTest.insert(YEAR, MONTH, d, 1, 10);
        }
        // Wi-Fi (type 1) traffic: two samples on day 1, at hours 3 and 10, and one on day 2 that
        // the tapped day must leave out.
        sample(YEAR, MONTH, 1, 3, 1, 2 * MIB, MIB);
        sample(YEAR, MONTH, 1, 10, 1, MIB / 2, 0);
        sample(YEAR, MONTH, 2, 3, 1, 7 * MIB, 0);
        // A tap at the chart's origin opens the hourly dialog, and the asserts below expect it to
        // be for day 1.
        HistoryTest.touch(HistoryTest.openHistory().chartDaily, 0f, 0f);
        View root = HistoryTest.hourly().requireView();
        // The dialog must be at least 280 dp wide on the 360 dp screen set by the qualifiers.
        assertTrue(widthDp(HistoryTest.hourly()) >= 280);
        TabLayout tabs = root.findViewById(R.id.hourly_daily_tabs);
        // The product is 1 only when both tab labels take exactly one line, so neither may wrap.
        assertEquals(1, lines(tabs.getTabAt(0).view, "Mobile data") * lines(tabs.getTabAt(1).view, "Wi-Fi"));
        TextView close = root.findViewById(R.id.hourly_close_button);
        // The close button's text colour must differ from the dialog background, which must be a
        // ColorDrawable for the cast to succeed.
        assertNotEquals(((ColorDrawable) root.getBackground()).getColor(), close.getCurrentTextColor());
        // user_group_id is "1" by default: the mobile tab shows the rationale
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.premium_rationale), text(root));

        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, root.findViewById(R.id.hourly_bar_chart).getVisibility());
        float[] hours = HistoryTest.bars(root.findViewById(R.id.hourly_daily_chart), 24); // x: hour 0..23
        // the tab's network type is passed on as the direction: Wi-Fi (1) counts sent bytes
        assertEquals(1f, hours[3], 0f);
        // Hour 3 holds day 1's 1 MiB sent, and hour 10's sample sent nothing. Day 2's 7 MiB
        // belongs to another day, so the 24 bars add up to 1.
        assertEquals(1f, HistoryTest.total(hours), 0f);

        root.findViewById(R.id.hourly_close_button).performClick();
        // Once closed, the dialog is gone, so HistoryTest.hourly() finds none.
        assertNull(HistoryTest.hourly());
    }

    @Test
    public void premiumSeesMobileHoursAndASwipeCrossesTheYear() {
        // With the group set to "2", the mobile tab shows a chart instead of the rationale text
        // the first test reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE).edit()
                .putString("user_group_id", "2").commit();
        HistoryTest.insert(YEAR, MONTH, TODAY, 0, 1);
        // Mobile traffic on the day after the dialog's date, plus Wi-Fi traffic at hour 23 that
        // the mobile chart must leave out.
        sample(2024, 0, 1, 0, 0, 3 * MIB, MIB);
        sample(2024, 0, 1, 23, 1, 9 * MIB, 0);
        ShadowNetworkStatsManager.install();
        FragmentManager fm = Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager();
        HourlyFragment hourly = new HourlyFragment();
        Bundle args = new Bundle();
        // Calendar months are zero-based, so month 11 is December and the dialog opens on
        // 2023-12-31, a day with no samples.
        args.putInt("ARGS_NETWORKTYPE", 0);
        args.putInt("ARGS_DAY", 31);
        args.putInt("ARGS_MONTH", 11);
        args.putInt("ARGS_YEAR", 2023);
        hourly.setArguments(args);
        // showNow commits at once, so requireView succeeds on the next line.
        hourly.showNow(fm, "HourlyFragment");
        View root = hourly.requireView();
        assertEquals("No network usage found for 2023-12-31", text(root));

        // the chart is hidden: a swipe on the dialog, past its left edge
        HistoryTest.touch(root, 0.95f, -2f);
        LineChart chart = root.findViewById(R.id.hourly_daily_chart);
        assertEquals(View.VISIBLE, root.findViewById(R.id.hourly_bar_chart).getVisibility());
        float[] hours = HistoryTest.bars(chart, 24);
        assertEquals(3f, hours[0], 0f); // mobile (0) counts received bytes
        // The 9 MiB Wi-Fi sample stays out, so hour 0's 3 MiB received is the whole day.
        assertEquals(3f, HistoryTest.total(hours), 0f);
        // The data set's label names the day now shown: the one after the argument date, across
        // the year boundary.
        assertEquals("2024-01-01", chart.getData().getDataSetByIndex(0).getLabel());
    }
}
