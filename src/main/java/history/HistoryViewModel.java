package history;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brasadex.datausageeye.data.DayUsage;

import java.util.ArrayList;
import java.util.List;

import repository.DataSource;

/** Reads the history chart's bars from MyDataUsageTable. */
public final class HistoryViewModel extends AndroidViewModel {

    public final DataSource dataSource;

    public HistoryViewModel(Application application) {
        super(application);
        this.dataSource = new DataSource(application);
    }

    /** The stored days of one month (zero-based) and network type, in day order. */
    public List<DayUsage> getDailyUsage(int year, int month, int type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ID, UsageData, UsageDate, Year, Month, Day, DayOfWeek, NetworkType, PeriodId FROM MyDataUsageTable WHERE Year = ? AND Month = ? AND NetworkType = ? ORDER BY Day", 3);
        query.bindLong(1, year);
        query.bindLong(2, month);
        query.bindLong(3, type);
        Cursor cursor = database().query(query, null);
        try {
            List<DayUsage> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DayUsage row = DayUsage.read(cursor);
                list.add(row);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * One row per stored month of the year and network type, in month order: usageData is the
     * month's sum, month is numbered 1 to 12 (as the chart's bars are) and day counts the days.
     */
    public List<DayUsage> getMonthlyUsage(int year, int type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(UsageData), Year, Month + 1, COUNT(Day), NetworkType FROM MyDataUsageTable WHERE Year = ? AND NetworkType = ? GROUP BY Month ORDER BY Month", 2);
        query.bindLong(1, year);
        query.bindLong(2, type);
        Cursor cursor = database().query(query, null);
        try {
            List<DayUsage> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DayUsage row = new DayUsage();
                row.usageData = cursor.getLong(0);
                row.year = cursor.getInt(1);
                row.month = cursor.getInt(2);
                row.day = cursor.getInt(3);
                row.networkType = cursor.getInt(4);
                list.add(row);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private RoomDatabase database() {
        return dataSource.myItemsDao._myItemsRoomDatabase;
    }
}
