/*
 * Concrete Room database for the single table MyDataUsageTable. Room calls the create methods to
 * build its invalidation tracker and SQLite open helper. getDataUsageDao lazily builds one
 * MyItemsRepository that all callers share. No auto-migrations or type converters are declared,
 * and clearAllTables empties the table in one transaction.
 */
package com.brasadex.datausageeye.data;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.RoomOpenHelper;

import database.DatabaseDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.brasadex.datausageeye.data.MyItemsRepository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MyItemsRoomDatabase_Impl extends MyItemsRoomDatabase {
    /**
     * Set under the lock in getDataUsageDao and volatile, so the unlocked first read sees a
     * complete reference.
     */
    public volatile MyItemsRepository dataUsageDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Observes only MyDataUsageTable, with empty shadow-table and view maps.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "MyDataUsageTable");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema identity hashes used to validate the opened database
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new DatabaseDelegate(this), "9240558f05660d08ca534b39fe1f4f56", "aa5062471d1453d4e870809bd688b118");
        SupportSQLiteOpenHelper.Configuration openHelperConfiguration = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, openHelperCallback, false, false);
        // The configured factory builds the actual helper, so the SQLite backend comes from the
        // configuration.
        return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations; a new empty list on each call.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The repository is listed with no type converters.
        hashMap.put(MyItemsRepository.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            database.execSQL("DELETE FROM `MyDataUsageTable`");
            setTransactionSuccessful();
        } finally {
            // A delete that throws skips setTransactionSuccessful, so the transaction rolls back
            // and the table stays unchanged.
            endTransaction();
        }
    }

    @Override
    public final MyItemsRepository getDataUsageDao() {
        MyItemsRepository myItemsDao;
        // Lock-free fast path once the repository exists; the check repeated under the lock stops
        // two threads creating separate instances.
        if (this.dataUsageDao != null) {
            return this.dataUsageDao;
        }
        synchronized (this) {
            if (this.dataUsageDao == null) {
                this.dataUsageDao = new MyItemsRepository(this);
            }
            myItemsDao = this.dataUsageDao;
        }
        return myItemsDao;
    }
}
