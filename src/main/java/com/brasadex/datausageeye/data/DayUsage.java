package com.brasadex.datausageeye.data;

import android.database.Cursor;

import java.util.Date;

/**
 * One row of MyDataUsageTable: the traffic of one day and one network type. In the aggregate
 * queries usageData holds a sum and day a count of rows.
 */
public class DayUsage {
    public int id;
    /** Mebibytes. */
    public long usageData;
    public Date usageDate;
    public int year;
    /** Zero-based, as in Calendar. */
    public int month;
    public int day;
    public int dayOfWeek;
    /** 0 mobile, 1 Wi-Fi. */
    public int networkType;
    /** One-based month of the billing period the day belongs to. */
    public int periodId;

    /** Reads a row selected as ID, UsageData, UsageDate, Year, Month, Day, DayOfWeek, NetworkType, PeriodId. */
    public static DayUsage read(Cursor cursor) {
        DayUsage row = new DayUsage();
        row.id = cursor.getInt(0);
        row.usageData = cursor.getLong(1);
        row.usageDate = cursor.isNull(2) ? null : new Date(cursor.getLong(2));
        row.year = cursor.getInt(3);
        row.month = cursor.getInt(4);
        row.day = cursor.getInt(5);
        row.dayOfWeek = cursor.getInt(6);
        row.networkType = cursor.getInt(7);
        row.periodId = cursor.getInt(8);
        return row;
    }
}
