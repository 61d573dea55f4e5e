package com.brasadex.datausageeye;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;

import com.brasadex.datausageeye.data.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;
import java.util.concurrent.*;

import app.repository.InsertAsyncTask;
import repository.DataSource;

/** The usage history store. Limit 10 GiB, reset day 1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class UsageStoreTest {
    static final long MIB = 1048576L;

    @Before
    public void setUp() {
        prepare();
    }

    @After
    public void tearDown() {
        closeDatabase();
    }

    /**
     * Traffic shadow, permissions, usage access, preferences, and an empty database in this test's
     * data directory. The view model gets the first test's Application (AndroidViewModelFactory
     * keeps it in a static), so the singleton is opened here first and the app then reuses it.
     */
    static void prepare() {
        closeDatabase();
        repository();
        Application app = RuntimeEnvironment.getApplication();
        ShadowNetworkStatsManager.install();
        ShadowNetworkStatsManager.reset(); // a shadow given in @Config is not reset by Robolectric
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_PHONE_STATE");
        usageAccess(AppOpsManager.MODE_ALLOWED);
        app.getSharedPreferences("preference", Context.MODE_PRIVATE).edit()
                .putLong("period.limit", 10240 * MIB).putInt("period.start", 1).commit();
    }

    /** Drops the Room singleton, so no test sees another test's (closed) database. */
    static void closeDatabase() {
        if (MyItemsRoomDatabase.INSTANCE != null) {
            MyItemsRoomDatabase.INSTANCE.close();
            MyItemsRoomDatabase.INSTANCE = null;
        }
    }

    static void usageAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void firstRunSeedsThirteenMonthsAndThisMonthThenRestarts() throws Exception {
        Calendar day = daysAgo(40);
        ShadowNetworkStatsManager.addSample(day.getTimeInMillis(), 0, 1000, 5 * MIB, 3 * MIB);
        ShadowNetworkStatsManager.addSample(day.getTimeInMillis(), 1, 1000, 2 * MIB, 7 * MIB);
        ShadowNetworkStatsManager.addSample(System.currentTimeMillis(), 0, 1000, 9 * MIB, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStartedActivity(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(((ProgressDialog) ShadowDialog.getShownDialogs().get(0)).isShowing());

        // Every day from the 1st of the month 13 months back up to yesterday, both network types.
        Map<String, Long> expected = new HashMap<>();
        Calendar from = Calendar.getInstance();
        from.set(Calendar.DAY_OF_MONTH, 1);
        from.add(Calendar.MONTH, -13);
        for (Calendar yesterday = daysAgo(1); !from.after(yesterday); from.add(Calendar.DAY_OF_MONTH, 1)) {
            expected.put(key(from, 0), 0L);
            expected.put(key(from, 1), 0L);
        }
        // The network type doubles as the direction argument of the byte query (kept as written):
        // mobile rows keep the received bytes, Wi-Fi rows the sent ones.
        expected.put(key(day, 0), 5L);
        expected.put(key(day, 1), 7L);
        assertEquals(expected, rows());
    }

    @Test
    public void laterRunAddsExactlyTheDaysAfterTheNewestRowUpToYesterday() throws Exception {
        insert(daysAgo(10), 0);
        insert(daysAgo(3), 0);
        insert(daysAgo(3), 1);
        // The newest rows are three days old: two days ago and yesterday are added, today is not.
        Map<String, Long> expected = rows();
        for (int days = 2; days > 0; days--) {
            expected.put(key(daysAgo(days), 0), 0L);
            expected.put(key(daysAgo(days), 1), 0L);
        }
        ShadowNetworkStatsManager.addSample(daysAgo(1).getTimeInMillis(), 0, 1000, 4 * MIB, 0);
        expected.put(key(daysAgo(1), 0), 4L);
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && rows().size() < expected.size(); i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, rows());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    static Intent awaitStartedActivity(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    static MyItemsRepository repository() {
        return new DataSource(RuntimeEnvironment.getApplication()).myItemsDao;
    }

    /** Stores a row with no usage through the app's own row writer. */
    static void insert(Calendar day, int type) {
        DayUsage row = new DayUsage();
        row.year = day.get(Calendar.YEAR);
        row.month = day.get(Calendar.MONTH);
        row.day = day.get(Calendar.DAY_OF_MONTH);
        row.dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
        row.networkType = type;
        row.periodId = row.month + 1;
        repository().dao.insert(row);
    }

    private static String key(Calendar day, int type) {
        int month = day.get(Calendar.MONTH);
        return key(day.get(Calendar.YEAR), month, day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.DAY_OF_WEEK), type, month + 1);
    }

    private static String key(Object... fields) {
        return Arrays.toString(fields);
    }

    /** The table's rows by key (usage in MiB) once the queued inserts are written; no duplicates. */
    private static Map<String, Long> rows() throws Exception {
        new InsertAsyncTask(repository()).executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        Map<String, Long> rows = new HashMap<>();
        try (Cursor c = MyItemsRoomDatabase.INSTANCE.query("SELECT Year, Month, Day, DayOfWeek, NetworkType, PeriodId, UsageData FROM MyDataUsageTable", null)) {
            while (c.moveToNext()) {
                String key = key(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5));
                if (rows.put(key, c.getLong(6)) != null) {
                    fail("duplicate row " + key);
                }
            }
        }
        return rows;
    }
}
