/*
 * Wraps a Room EntityInsertionAdapter. Each insert binds one DayUsage's fields to the nine
 * placeholders of the prepared INSERT and runs it.
 */
package app.wrapper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasadex.datausageeye.data.DayUsage;

/** Writes DayUsage rows into MyDataUsageTable; the caller owns the transaction. */
public final class DataUsageDao {
    private final EntityInsertionAdapter<DayUsage> insertionAdapter;

    public DataUsageDao(RoomDatabase database) {
        this.insertionAdapter = new EntityInsertionAdapter<DayUsage>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the new row gets an autoincremented
                // ID. Any other id is inserted as given, and if it already exists, OR ABORT makes
                // the insert fail.
                return "INSERT OR ABORT INTO `MyDataUsageTable` (`ID`,`UsageData`,`UsageDate`,`Year`,`Month`,`Day`,`DayOfWeek`,`NetworkType`,`PeriodId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DayUsage row) {
                statement.bindLong(1, row.id);
                statement.bindLong(2, row.usageData);
                // A null date is stored as NULL, and any other date as epoch milliseconds, the
                // form DayUsage.read turns back into a Date.
                if (row.usageDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, row.usageDate.getTime());
                }
                statement.bindLong(4, row.year);
                statement.bindLong(5, row.month);
                statement.bindLong(6, row.day);
                statement.bindLong(7, row.dayOfWeek);
                statement.bindLong(8, row.networkType);
                statement.bindLong(9, row.periodId);
            }
        };
    }

    public void insert(DayUsage row) {
        insertionAdapter.insert(row);
    }
}
