package app.util;

import java.util.Calendar;

/** Bounds of one hour of a day in epoch milliseconds; months are zero-based as in Calendar. */
public final class DateUtils {

    private DateUtils() {
    }

    public static long getHourStart(int hour, int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, 0, 0);
        return calendar.getTimeInMillis();
    }

    /** The last millisecond of the hour. */
    public static long getHourEnd(int hour, int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }
}
