package wifi;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brasadex.datausageeye.data.DayUsage;
import com.brasadex.datausageeye.data.MyItemsRepository;

import java.util.ArrayList;
import java.util.Calendar;

import repository.DataSource;

/**
 * ViewModel over MyDataUsageTable for the Wi-Fi screen. The query runs synchronously on the
 * caller's thread.
 */
public final class WifiViewModel extends AndroidViewModel {

    public final DataSource dataSource;

    public WifiViewModel(Application application) {
        super(application);
        this.dataSource = new DataSource(application);
    }

    /**
     * One row per past month with Wi-Fi rows, oldest first: usageData is the month's total in MiB
     * and day the number of days stored for it. The current month is left out.
     */
    public final ArrayList<DayUsage> getUsages() {
        MyItemsRepository myItemsDao = dataSource.myItemsDao;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT ID, SUM(UsageData) as UsageData, UsageDate, Year, Month, COUNT(Day) as Day, DayOfWeek, NetworkType, PeriodId FROM MyDataUsageTable WHERE NetworkType=? AND Year * 12 + Month < ? GROUP BY Year, Month ORDER BY Year, Month", 2);
        // Network type 1 is Wi-Fi.
        roomSQLiteQuery.bindLong(1, 1);
        Calendar now = Calendar.getInstance();
        roomSQLiteQuery.bindLong(2, now.get(Calendar.YEAR) * 12L + now.get(Calendar.MONTH));
        RoomDatabase database = myItemsDao._myItemsRoomDatabase;
        Cursor cursor = database.query(roomSQLiteQuery, null);
        try {
            ArrayList<DayUsage> usages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DayUsage usage = DayUsage.read(cursor);
                usages.add(usage);
            }
            return usages;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
