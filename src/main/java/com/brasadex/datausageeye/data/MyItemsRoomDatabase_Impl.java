package com.brasadex.datausageeye.data;

import A0.d_2;

import D.A_2;

import database.DatabaseDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import repository.MyItemsRepository;

import w0.i;

public final class MyItemsRoomDatabase_Impl extends MyItemsRoomDatabase {
    public volatile MyItemsRepository dataUsageDao;

    @Override
    public final i d() {
        return new i(this, new HashMap(0), new HashMap(0), "MyDataUsageTable");
    }

    @Override
    public final d_2 e(w0.b_2 configuration) {
        // Schema identity hashes used to validate the opened database
        A_2 openHelperCallback = new A_2(configuration, new DatabaseDelegate(this), "9240558f05660d08ca534b39fe1f4f56", "aa5062471d1453d4e870809bd688b118");
        A0.b_2 openHelperConfiguration = new A0.b_2(configuration.a, configuration.b, openHelperCallback, false, false);
        return configuration.c.a(openHelperConfiguration);
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are defined, and each call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        // The repository class is put in the map with an empty list rather than left out.
        hashMap.put(MyItemsRepository.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final MyItemsRepository getDataUsageDao() {
        MyItemsRepository myItemsDao;
        // Fast path without locking. Because the field is volatile, a non-null read always sees a
        // fully built repository.
        if (this.dataUsageDao != null) {
            return this.dataUsageDao;
        }
        synchronized (this) {
            // Checked again under the lock so that two racing callers never create two
            // repositories.
            if (this.dataUsageDao == null) {
                this.dataUsageDao = new MyItemsRepository(this);
            }
            myItemsDao = this.dataUsageDao;
        }
        return myItemsDao;
    }
}
