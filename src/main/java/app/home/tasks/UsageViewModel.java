/*
 * Gives the UI access to stored usage records through a view model that holds one DataSource built
 * from the application. The two load methods each run raw SQL on the calling thread inside their
 * own transaction, map every cursor row into a DayUsage in column order and return the list.
 * insertUsage instead hands the write to an executor. All three throw if the DataSource's DAO
 * field is still null.
 */
package app.home.tasks;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brasadex.datausageeye.data.MyItemsRoomDatabase_Impl;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import repository.DataSource;
import app.tasks.MultiTaskRunnable;
import com.brasadex.datausageeye.data.DayUsage;
import com.brasadex.datausageeye.data.MyItemsRepository;
import app.repository.InsertAsyncTask;

public final class UsageViewModel extends AndroidViewModel {

    /**
     * Built once per view model; its myItemsDao field supplies both the database for reads and the
     * target for inserts.
     */
    public final DataSource dataSource;

    public UsageViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.dataSource = new DataSource(application);
    }

    /**
     * Sums UsageData over the non-zero rows with the given DayOfWeek and NetworkType 0. With no
     * GROUP BY the result is one row, and Day holds a count of rows rather than a day number: rows
     * of 100, 0 and 250 for day 2 give UsageData 350 and Day 2. When nothing matches, SQLite still
     * returns one row with a count of 0, so the list is not empty.
     */
    public final ArrayList loadUsageForDayOfWeek(int dayOfWeek) {
        MyItemsRepository myItemsDao;
        RoomDatabase myItemsRoomDatabase_Impl;
        Cursor cursor;
        RoomSQLiteQuery roomSQLiteQuery;
        Long l;
        ArrayList arrayList;
        myItemsDao = dataSource.myItemsDao;
        if (myItemsDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myItemsDao");
            throw null;
        }
        roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT ID, SUM(UsageData) as UsageData, UsageDate, Year, Month, COUNT(Day) as Day, DayOfWeek, NetworkType, PeriodId FROM MyDataUsageTable WHERE DayOfWeek=? AND UsageData != 0 AND NetworkType=?", 2);
        roomSQLiteQuery.bindLong(1, ((long) dayOfWeek));
        // Parameter 2 fixes NetworkType at 0, so rows of other network types never enter the sum.
        roomSQLiteQuery.bindLong(2, 0);
        // The cast exposes the Room database behind the DAO so the query can run inside an
        // explicit transaction.
        myItemsRoomDatabase_Impl = (MyItemsRoomDatabase_Impl) myItemsDao._myItemsRoomDatabase;
        myItemsRoomDatabase_Impl.assertNotSuspendingTransaction();
        myItemsRoomDatabase_Impl.beginTransaction();
        try {
            cursor = myItemsRoomDatabase_Impl.query(roomSQLiteQuery, null);
            try {
                // Capacity comes from the row count, so adding rows never resizes the list.
                arrayList = new ArrayList(cursor.getCount());
                while(cursor.moveToNext()) {
                    DayUsage obj = new DayUsage();
                    obj.id = cursor.getInt(0);
                    obj.usageData = cursor.getLong(1);
                    // A NULL UsageDate becomes a null usageDate rather than a Date at epoch zero.
                    if(cursor.isNull(2)) {
                        l = null;
                    }
                    else {
                        l = cursor.getLong(2);
                    }
                    obj.usageDate = l == null ? null : new Date(l.longValue());
                    obj.year = cursor.getInt(3);
                    obj.month = cursor.getInt(4);
                    obj.day = cursor.getInt(5);
                    obj.dayOfWeek = cursor.getInt(6);
                    obj.networkType = cursor.getInt(7);
                    obj.periodId = cursor.getInt(8);
                    arrayList.add(obj);
                }
                // Marking success before returning lets endTransaction commit; the inner finally
                // closes the cursor and releases the pooled query before the outer one ends the
                // transaction.
                myItemsRoomDatabase_Impl.setTransactionSuccessful();
                return arrayList;

            }
            finally {
                cursor.close();
                roomSQLiteQuery.release();

            }

        }
        finally {
            myItemsRoomDatabase_Impl.endTransaction();
        }

    }

    /**
     * Finds the most recent date through nested MAX lookups: highest Year, then highest Month
     * within that year, then highest Day within that month, and returns every row on that date for
     * all network types. For (Year, Month, Day) rows of (5, 12, 31) and (6, 1, 3), year 6 wins, so
     * month 1 and day 3 are chosen even though 12 and 31 are larger. An empty table yields NULL
     * maxima and an empty list.
     */
    public final ArrayList loadLatestUsage() {
        MyItemsRepository myItemsDao;
        RoomDatabase myItemsRoomDatabase_Impl;
        Cursor cursor;
        RoomSQLiteQuery roomSQLiteQuery;
        Long l;
        myItemsDao = dataSource.myItemsDao;
        if (myItemsDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myItemsDao");
            throw null;
        }
        roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT ID, UsageData, UsageDate, Year, Month, Day, DayOfWeek, NetworkType, PeriodId FROM MyDataUsageTable WHERE Year = (SELECT MAX(Year) FROM MyDataUsageTable)" + "AND Month =  (SELECT MAX(Month) FROM MyDataUsageTable WHERE Year = (SELECT MAX(Year) FROM MyDataUsageTable))" + "AND Day = (SELECT MAX(Day) FROM MyDataUsageTable WHERE Year = (SELECT MAX(Year) FROM MyDataUsageTable) AND Month = (SELECT MAX(Month) FROM MyDataUsageTable WHERE Year = (SELECT MAX(Year) FROM MyDataUsageTable)))", 0);
        myItemsRoomDatabase_Impl = (MyItemsRoomDatabase_Impl) myItemsDao._myItemsRoomDatabase;
        myItemsRoomDatabase_Impl.assertNotSuspendingTransaction();
        myItemsRoomDatabase_Impl.beginTransaction();
        try {
            cursor = myItemsRoomDatabase_Impl.query(roomSQLiteQuery, null);
            try {
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while(cursor.moveToNext()) {
                    DayUsage obj = new DayUsage();
                    obj.id = cursor.getInt(0);
                    obj.usageData = cursor.getLong(1);
                    if(cursor.isNull(2)) {
                        l = null;
                    }
                    else {
                        l = cursor.getLong(2);
                    }
                    // The stored value is taken as epoch milliseconds; NULL stays a null date.
                    obj.usageDate = l == null ? null : new Date(l.longValue());
                    obj.year = cursor.getInt(3);
                    obj.month = cursor.getInt(4);
                    obj.day = cursor.getInt(5);
                    obj.dayOfWeek = cursor.getInt(6);
                    obj.networkType = cursor.getInt(7);
                    obj.periodId = cursor.getInt(8);
                    arrayList.add(obj);
                }
                myItemsRoomDatabase_Impl.setTransactionSuccessful();
                return arrayList;

            }
            finally {
                cursor.close();
                roomSQLiteQuery.release();

            }

        }
        finally {
            myItemsRoomDatabase_Impl.endTransaction();
        }

    }

    /**
     * Returns at once, before the row is written; a new InsertAsyncTask wraps the same DAO for
     * each call, and its executor runs the MultiTaskRunnable later, so a load issued right after
     * may not see the new row.
     */
    public final void insertUsage(DayUsage dayUsage) {
        MyItemsRepository myItemsDao = dataSource.myItemsDao;
        if (myItemsDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myItemsDao");
            throw null;
        }
        InsertAsyncTask insertTask = new InsertAsyncTask(myItemsDao);
        MultiTaskRunnable task = new MultiTaskRunnable(insertTask, 10, dayUsage);
        insertTask.executor.execute(task);
    }
}
