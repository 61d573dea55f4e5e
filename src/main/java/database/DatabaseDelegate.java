/*
 * Gives Room the schema for version 1 of the database. createAllTables builds MyDataUsageTable
 * plus Room's master table with the schema identity hash, and dropAllTables removes the data
 * table. onValidateSchema compares the table found on disk against the expected columns. These
 * columns must match the CREATE statement here and the column list in DataUsageDao's insert, or
 * Room rejects the database when opening it.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/** Creates and checks the schema of MyItemsRoomDatabase (version 1). */
public final class DatabaseDelegate extends RoomOpenHelper.Delegate {
    private static final String TABLE = "MyDataUsageTable";

    private final RoomDatabase database;

    public DatabaseDelegate(RoomDatabase database) {
        // This is the schema version Room checks the stored database against.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `MyDataUsageTable` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UsageData` INTEGER NOT NULL, `UsageDate` INTEGER, `Year` INTEGER NOT NULL, `Month` INTEGER NOT NULL, `Day` INTEGER NOT NULL, `DayOfWeek` INTEGER NOT NULL, `NetworkType` INTEGER NOT NULL, `PeriodId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored identity hash with its own, so it has to change whenever the
        // table definition changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9240558f05660d08ca534b39fe1f4f56')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MyDataUsageTable`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // The arguments are name, type, not-null and primary-key position. ID is the only key
        // column, at position 1, and every other column uses 0.
        columns.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("UsageData", new TableInfo.Column("UsageData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // UsageDate is the only nullable column, matching the NULL that DataUsageDao binds for a
        // missing date.
        columns.put("UsageDate", new TableInfo.Column("UsageDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        for (String name : new String[]{"Year", "Month", "Day", "DayOfWeek", "NetworkType", "PeriodId"}) {
            columns.put(name, new TableInfo.Column(name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // No foreign keys or indices are expected, so a table that has either fails validation.
        TableInfo expected = new TableInfo(TABLE, columns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(db, TABLE);
        if (!expected.equals(existing)) {
            // The message lists both the expected and the found table so a mismatch can be read
            // from the error.
            return new RoomOpenHelper.ValidationResult(false, TABLE + "(com.brasadex.datausageeye.data.DayUsage).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
