package dates;

import app.time.BillingPeriod;
import app.wrapper.PreferenceManager;

import java.util.Calendar;

/** Day, hour and billing-period bounds in epoch milliseconds; months are zero-based as in Calendar. */
public final class DateUtils {
    private static final long DAY_MILLIS = 86400000L;

    private DateUtils() {
    }

    public static long getStartOfDay(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    public static long getEndOfDay(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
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

    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Midnight of the latest day, today included, whose day of month is startDay. */
    public static long getPeriodStartMillis(int startDay) {
        Calendar calendar = today();
        while (calendar.get(Calendar.DAY_OF_MONTH) != startDay) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return calendar.getTimeInMillis();
    }

    /** Midnight of the day before the next start day after today. */
    public static long getPeriodEnd(int startDay) {
        Calendar calendar = today();
        do {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } while (calendar.get(Calendar.DAY_OF_MONTH) != startDay);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }

    /** Whole days from today to the end of the current billing period. */
    public static int getDaysRemaining(PreferenceManager preferenceManager) {
        return (int) Math.round((getPeriodEnd(preferenceManager.getStartDay()) - today().getTimeInMillis()) / (double) DAY_MILLIS);
    }

    /**
     * The billing period of a day: days on or after the start day belong to the period of their
     * own month, earlier days to the one before (period months are one-based).
     */
    public static BillingPeriod getBillingPeriod(PreferenceManager preferenceManager, int day, int month, int year) {
        if (day >= preferenceManager.getStartDay()) {
            return new BillingPeriod(year, month + 1);
        }
        if (month == 0) {
            return new BillingPeriod(year - 1, 12);
        }
        return new BillingPeriod(year, month);
    }
}
