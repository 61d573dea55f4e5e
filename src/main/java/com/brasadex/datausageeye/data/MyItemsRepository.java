package com.brasadex.datausageeye.data;

import android.os.Handler;
import android.os.Looper;

import app.wrapper.DataUsageDao;

import com.brasadex.datausageeye.ui.home.HomeFragment;

import java.util.concurrent.Executors;

/**
 * Access to MyDataUsageTable. Built from the database it holds the database and the row
 * inserter in dao; built for a HomeFragment it holds a background executor and, in dao, a
 * Handler on the main thread that the background work reports back through.
 */
public final class MyItemsRepository {
    public Object _myItemsRoomDatabase;
    public Object dao;
    public Object executor;

    public MyItemsRepository(MyItemsRoomDatabase database) {
        this._myItemsRoomDatabase = database;
        this.dao = new DataUsageDao(database);
    }

    public MyItemsRepository(HomeFragment fragment) {
        this.executor = Executors.newSingleThreadExecutor();
        this.dao = new Handler(Looper.getMainLooper());
    }
}
