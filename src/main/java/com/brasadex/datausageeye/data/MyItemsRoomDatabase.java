package com.brasadex.datausageeye.data;

import repository.MyItemsRepository;

import w0.m_2;

public abstract class MyItemsRoomDatabase extends m_2 {
    /**
     * Volatile so that an instance published by one thread is seen fully built by other threads.
     */
    public static volatile MyItemsRoomDatabase INSTANCE;
    public abstract MyItemsRepository getDataUsageDao();
}
