package com.brasadex.datausageeye.data;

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
}
