/*
 * Room database base type with a shared volatile instance and an abstract MyItemsRepository
 * accessor.
 */
package com.brasadex.datausageeye.data;

import com.brasadex.datausageeye.data.MyItemsRepository;

import androidx.room.RoomDatabase;

public abstract class MyItemsRoomDatabase extends RoomDatabase {
    public static volatile MyItemsRoomDatabase INSTANCE;
    public abstract MyItemsRepository getDataUsageDao();
}
