/*
 * Fills in the daily rows missing since the newest stored one. It starts the day after lastRow and
 * steps one calendar day at a time up to, but not including, today. For each day it asks DateUtils
 * for the billing period using the fragment's preference manager, and HomeFragment.buildDayUsage
 * builds a row for network types 0 and 1. Each non-null row is inserted through the fragment's
 * view model.
 */
package sync;

import app.time.BillingPeriod;

import com.brasadex.datausageeye.data.DayUsage;
import com.brasadex.datausageeye.data.MyItemsRepository;
import com.brasadex.datausageeye.ui.home.HomeFragment;

import dates.DateUtils;

import java.util.Calendar;

import logging.Logger;

/**
 * Catches the table up: builds the rows of every day after the newest stored one up to
 * yesterday, for both network types, as the first-run seeding does.
 */
public final class UsageSyncRunnable implements Runnable {
    public final HomeFragment fragment;
    public final DayUsage lastRow;
    public final MyItemsRepository repository;

    public UsageSyncRunnable(HomeFragment fragment, DayUsage lastRow, MyItemsRepository repository, int tag) {
        this.fragment = fragment;
        this.lastRow = lastRow;
        this.repository = repository;
    }

    @Override
    public void run() {
        try {
            Calendar day = Calendar.getInstance();
            // Clearing drops the time of day, so day and end are both midnights and before()
            // compares whole dates only.
            day.clear();
            day.set(lastRow.year, lastRow.month, lastRow.day);
            day.add(Calendar.DAY_OF_MONTH, 1);
            Calendar today = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.clear();
            // end is today's midnight, so today itself is never built. Example: newest row on the
            // 3rd, today the 6th: the 4th and 5th are built, and a newest row of yesterday or
            // today builds nothing.
            end.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            while (day.before(end)) {
                int year = day.get(Calendar.YEAR);
                int month = day.get(Calendar.MONTH);
                int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
                BillingPeriod period = DateUtils.getBillingPeriod(fragment.preferenceManager, dayOfMonth, month, year);
                for (int type = 0; type < 2; type++) {
                    DayUsage row = HomeFragment.buildDayUsage(fragment, period.year, month, dayOfMonth, type, period.month);
                    if (row != null) {
                        fragment.mViewModel.insertUsage(row);
                    }
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            // Any exception ends the catch-up for all remaining days, and only its message is
            // logged.
            Logger.log("updateDatabase: ", e.getMessage(), "Home");
        }
    }
}
