package com.brasadex.datausageeye.data;

import android.os.Handler;
import android.os.Looper;

import app.wrapper.DataUsageDao;

import com.brasadex.datausageeye.ui.home.HomeFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Access to MyDataUsageTable. Built from the database it holds the database and the row
 * inserter; built for a HomeFragment it holds a background executor and a Handler on the main
 * thread that the background work reports back through.
 */
public final class MyItemsRepository {
    public MyItemsRoomDatabase _myItemsRoomDatabase;
    public DataUsageDao dao;
    public ExecutorService executor;
    public Handler mainHandler;

    public MyItemsRepository(MyItemsRoomDatabase database) {
        this._myItemsRoomDatabase = database;
        this.dao = new DataUsageDao(database);
    }

    public MyItemsRepository(HomeFragment fragment) {
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
