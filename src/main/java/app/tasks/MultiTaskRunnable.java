/*
 * Runs one of fifteen jobs chosen by taskId. Each branch casts the untyped target and payload to
 * the types it expects, so a mismatched pairing fails with ClassCastException only when run()
 * executes. Cases 3 and 6 act on androidx.work objects; other branches start an activity, finish a
 * JobService job or schedule a delayed ProfileInstallRunnable. Case 11 collects per-app mobile or
 * Wi-Fi byte counts on the calling thread, then posts a new instance with taskId 12 to the Handler
 * in its payload, and that instance installs the list in the fragment's RecyclerView. Case 10 and
 * the default branch write DayUsage records, then post follow-up runnables to a Handler.
 */
package app.tasks;

import F.b_2;
import app.details.AppUsageAdapter;
import app.details.AppUsageComparator;
import app.details.AppUsageItem;
import app.home.tasks.HomeInitRunnable;
import app.home.tasks.UsageViewModel;
import app.install.ProfileInstallRunnable;
import logging.Logger;
import app.repository.InsertAsyncTask;
import dates.DateUtils;
import app.time.BillingPeriod;
import app.wrapper.DataUsageDao;
import app.wrapper.ObjectWrapper;
import app.wrapper.PreferenceManager;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.tabs.TabLayout;
import com.brasadex.datausageeye.SplashActivity;
import com.brasadex.datausageeye.data.DataChangedRunnable;
import com.brasadex.datausageeye.data.DayUsage;
import com.brasadex.datausageeye.data.MyItemsRepository;
import com.brasadex.datausageeye.data.MyItemsRoomDatabase_Impl;
import com.brasadex.datausageeye.ui.apps.AppsFragment;
import com.brasadex.datausageeye.ui.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Instances carry fixed references and nothing else, so every creator must supply the target and
 * payload types the chosen case casts to; for example, taskId 12 needs an AppsFragment and an
 * ArrayList like the one case 11 builds.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object payload;

    /**
     * Parameter order is target, taskId, payload, which differs from the field order and from
     * IntArgRunnable's constructor.
     */
    public MultiTaskRunnable(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Two branches share this local. Case 11 stores it in each AppUsageItem as networkType: 0
        // for the getUidMobileBytes tabs and 1 for the getUidWifiBytes tabs. The default branch
        // uses it to count filled months. It is 0 at the start of every run().
        int counter = 0;
        switch (this.taskId) {
            case 0:
                ((b_2) this.target).j((Typeface) this.payload);
                break;
            case 1: {
                V0.j_2 workId = (V0.j_2) this.payload;
                N0.g_2 stateListenerRegistry = (N0.g_2) this.target;
                // Holding the monitor of k while looping over j keeps this loop from interleaving
                // with any other block synchronized on that same object.
                synchronized (stateListenerRegistry.k) {
                    for (N0.c_2 stateChangeListener : (ArrayList<N0.c_2>) stateListenerRegistry.j) {
                        // Every element receives the same workId with false; an exception from one
                        // call stops the loop and skips the remaining elements.
                        stateChangeListener.c(workId, false);
                    }
                }
                break;
            }
            case 2: {
                X0.k_2 listenableFuture = (X0.k_2) this.payload;
                N0.u_2 cancelHandle = (N0.u_2) this.target;
                // The future is cancelled, with interruption allowed, only when y.i_2 is an X0.a_2
                // instance; in every other state this case does nothing.
                if (cancelHandle.y.i_2 instanceof X0.a_2) {
                    listenableFuture.cancel(true);
                }
                break;
            }
            case 3: {
                O0.d_2 tokenHolder = (O0.d_2) this.target;
                // These checks throw before any field of the cast objects is used, so a null
                // target or payload fails here rather than inside stopWork.
                Intrinsics.checkNotNullParameter(tokenHolder, "this$0");
                N0.m_2 requestToken = (N0.m_2) this.payload;
                Intrinsics.checkNotNullParameter(requestToken, "$token");
                ((androidx.work.impl.WorkLauncher) tokenHolder.c).stopWork(requestToken, 3);
                break;
            }
            case 4: {
                List listenersList = (List) this.target;
                Intrinsics.checkNotNullParameter(listenersList, "$listenersList");
                T0.e_2 tracker = (T0.e_2) this.payload;
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                // Each element's a receives tracker.e, read again on every iteration, in the
                // list's own iteration order.
                Iterator it = listenersList.iterator();
                while (it.hasNext()) {
                    ((S0.c_2) it.next()).a(tracker.e);
                }
                break;
            }
            case 5: {
                W0.r_2 worker = (W0.r_2) this.target;
                X0.k_2 futureWork = (X0.k_2) this.payload;
                // Same test as case 2, applied to worker.i. When it holds an X0.a_2 the future is
                // cancelled; otherwise the future is handed the worker's getForegroundInfoAsync()
                // result through l.
                if (worker.i.i_2 instanceof X0.a_2) {
                    futureWork.cancel(true);
                } else {
                    futureWork.l(worker.l.getForegroundInfoAsync());
                }
                break;
            }
            case 6: {
                ConstraintTrackingWorker trackingWorker = (ConstraintTrackingWorker) this.target;
                o3.a_2 result = (o3.a_2) this.payload;
                Intrinsics.checkNotNullParameter(trackingWorker, "this$0");
                // The flag o is tested and the future completed as one step under the lock n, so
                // this cannot interleave with other code that changes o or p under that lock. When
                // o is set, result is dropped and the future gets a new M0.m_2 through j.
                synchronized (trackingWorker.n) {
                    if (trackingWorker.o) {
                        X0.k_2 future = trackingWorker.p;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.j(new M0.m_2());
                    } else {
                        trackingWorker.p.l(result);
                    }
                }
                break;
            }
            case 7: {
                Runnable wrappedRunnable = (Runnable) this.payload;
                W0.n_2 executionGuard = (W0.n_2) this.target;
                try {
                    // The finally makes executionGuard.a() run whether or not the wrapped runnable
                    // throws; an exception still propagates out of run() after a() returns.
                    wrappedRunnable.run();
                } finally {
                    executionGuard.a();
                }
                break;
            }
            case 8: {
                Handler handler;
                // Both branches produce a Handler bound to the main looper: from API 28 the
                // instance comes from t0.g_2.a, and below that from the plain constructor.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = t0.g_2.a(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Delay of 5000 ms plus up to one more second
                int randomInt = new Random().nextInt(Math.max(1000, 1)) + 5000;
                Context applicationContext = (Context) this.payload;
                final ProfileInstallRunnable profileInstallRunnable = new ProfileInstallRunnable(applicationContext, 1);

                // postDelayed returns at once, and the ProfileInstallRunnable, built from the
                // payload context and 1, runs later on the main thread. For example, nextInt
                // returning 437 gives a delay of 5437 ms. The range is 5000 to 5999 because
                // Math.max(1000, 1) is 1000.
                handler.postDelayed(profileInstallRunnable, randomInt);
                break;
            }
            case 9: {
                SplashActivity splashActivity = (SplashActivity) this.target;
                Intent myIntent = (Intent) this.payload;
                splashActivity.startActivity(myIntent);
                // finish() follows startActivity so the splash screen leaves the back stack, and
                // Back from the started activity does not return to it.
                splashActivity.finish();
                break;
            }
            case 10: {
                InsertAsyncTask insertAsyncTask = (InsertAsyncTask) this.target;
                DayUsage argument = (DayUsage) this.payload;
                try {
                    // Every step, including these casts and the final post, sits inside the try,
                    // so any exception is logged rather than thrown out of run().
                    MyItemsRepository repository = (MyItemsRepository) insertAsyncTask.repository;
                    MyItemsRoomDatabase_Impl myItemsRoomDatabase_Impl = (MyItemsRoomDatabase_Impl) repository._myItemsRoomDatabase;

                    // endTransaction sits in finally so it always follows beginTransaction, even when
                    // the insert throws; setTransactionSuccessful is reached only after an insert.
                    myItemsRoomDatabase_Impl.assertNotSuspendingTransaction();
                    myItemsRoomDatabase_Impl.beginTransaction();
                    try {
                        ((DataUsageDao) repository.dao).insert(argument);
                        myItemsRoomDatabase_Impl.setTransactionSuccessful();
                    } finally {
                        myItemsRoomDatabase_Impl.endTransaction();
                    }

                    ((Handler) insertAsyncTask.handler).post(new DataChangedRunnable(0));
                } catch (Exception e) {
                    // If the insert or the transaction calls throw, control lands here before the
                    // post, so DataChangedRunnable(0) is posted only after the transaction ends
                    // without throwing.
                    Logger.log("InsertAsyncTask: ", e.getMessage(), "MyItemsRepository");
                }
                break;
            }
            case 11: {
                AppsFragment appsFragment = (AppsFragment) this.target;
                PackageManager packageManager = appsFragment.requireContext().getPackageManager();
                List<PackageInfo> installedPackages = packageManager.getInstalledPackages(128);
                Intrinsics.checkNotNullExpressionValue(installedPackages, "getInstalledPackages(...)");
                // The list is sized to the installed package count, an upper bound, since only
                // packages with usage above zero are added.
                ArrayList arrayList = new ArrayList(installedPackages.size());
                for (PackageInfo packageInfo : installedPackages) {
                    // Packages denied the INTERNET permission are skipped before any usage query,
                    // so they never appear in the list.
                    if (packageManager.checkPermission("android.permission.INTERNET", packageInfo.packageName) == PackageManager.PERMISSION_DENIED) {
                        continue;
                    } else {
                        long usageBytes;
                        TabLayout tabLayout = appsFragment.tabLayout;
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached and only ends the branch for the
                        // compiler; the same pattern guards each field read below. The tab
                        // position is read once per package and decides that package's range.
                        if (tabLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                            throw null;
                        }
                        // Even tabs cover today, odd tabs the period ending the day before the start day
                        switch (tabLayout.getSelectedTabPosition()) {
                            case 0: {
                                ObjectWrapper wrapper = appsFragment.networkUsageManager;
                                if (wrapper == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("networkUsageManager");
                                    throw null;
                                }

                                int uid = packageInfo.applicationInfo.uid;
                                final Calendar calendarInstance = Calendar.getInstance();

                                // Calendar fields 11 to 14 (hour of day, minute, second,
                                // millisecond) are zeroed, giving today's local midnight. add(5,
                                // 0) moves nothing, so the range runs from that midnight to
                                // DateUtils.getCurrentMillis().
                                calendarInstance.set(11, 0);
                                calendarInstance.set(12, 0);
                                calendarInstance.set(13, 0);
                                calendarInstance.set(14, 0);

                                calendarInstance.add(5, 0);
                                final long tmpL1 = calendarInstance.getTimeInMillis();
                                final long tmpL2 = DateUtils.getCurrentMillis();

                                usageBytes = wrapper.getUidMobileBytes(uid, 2, tmpL1, tmpL2);
                                // counter is set per package, so each item records which of the
                                // two queries produced its bytes.
                                counter = 0;
                                break;
                            }
                            case 1: {
                                ObjectWrapper info = appsFragment.networkUsageManager;
                                if (info == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("networkUsageManager");
                                    throw null;
                                }
                                int uid = packageInfo.applicationInfo.uid;
                                PreferenceManager prefs = appsFragment.preferenceManager;
                                if (prefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                                    throw null;
                                }
                                // The range starts at getPeriodStartMillis for the saved start
                                // day; its end is derived below from the same start day.
                                long periodStart = DateUtils.getPeriodStartMillis(prefs.getStartDay());
                                PreferenceManager startDay = appsFragment.preferenceManager;
                                if (startDay == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                                    throw null;
                                }
                                int startday = startDay.getStartDay();

                                final Calendar calendarInstance = Calendar.getInstance();

                                calendarInstance.set(11, 0);
                                calendarInstance.set(12, 0);
                                calendarInstance.set(13, 0);
                                calendarInstance.set(14, 0);

                                // Starting from today, the calendar steps forward a day at a time
                                // until the day of month equals startday. The extra step taken
                                // when today already is the start day makes the search find next
                                // month's occurrence. For example, today the 20th with start day
                                // 15 stops on the 15th of next month, and today the 15th also
                                // stops on next month's 15th rather than today.
                                if (calendarInstance.get(5) == startday) {
                                    calendarInstance.add(5, 1);
                                }
                                while (true) {
                                    // The loop ends only when some date matches, so it relies on
                                    // startday being 1 to 31; a start day of 31 steps over months
                                    // without a 31st.
                                    if (calendarInstance.get(5) == startday) break;
                                    calendarInstance.add(5, 1);
                                }

                                // The range ends with the day before the next start day, e.g. the
                                // 14th for start day 15, so that day's own traffic counts.
                                calendarInstance.add(5, -1);
                                // calendarInstance.get(2) is the zero-based month, passed straight
                                // to getEndOfDay along with the day and year of the last day in
                                // the range.
                                usageBytes = info.getUidMobileBytes(uid, 2, periodStart, DateUtils.getEndOfDay(calendarInstance.get(5), calendarInstance.get(2), calendarInstance.get(1)));
                                counter = 0;
                                break;
                            }
                            case 2: {
                                ObjectWrapper wrapper = appsFragment.networkUsageManager;
                                if (wrapper == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("networkUsageManager");
                                    throw null;
                                }

                                int uid = packageInfo.applicationInfo.uid;
                                final Calendar calendarInstance = Calendar.getInstance();

                                calendarInstance.set(11, 0);
                                calendarInstance.set(12, 0);
                                calendarInstance.set(13, 0);
                                calendarInstance.set(14, 0);

                                // Same midnight-to-now range as tab 0, but with the Wi-Fi query,
                                // and counter 1 records that.
                                calendarInstance.add(5, 0);
                                final long tmpL1 = calendarInstance.getTimeInMillis();
                                final long tmpL2 = DateUtils.getCurrentMillis();

                                usageBytes = wrapper.getUidWifiBytes(uid, 2, tmpL1, tmpL2);
                                counter = 1;
                                break;
                            }
                            case 3: {
                                ObjectWrapper wrapper = appsFragment.networkUsageManager;
                                if (wrapper == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("networkUsageManager");
                                    throw null;
                                }
                                int uid = packageInfo.applicationInfo.uid;
                                PreferenceManager prefs2 = appsFragment.preferenceManager;
                                if (prefs2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                                    throw null;
                                }
                                long periodStart = DateUtils.getPeriodStartMillis(prefs2.getStartDay());
                                PreferenceManager prefs3 = appsFragment.preferenceManager;
                                if (prefs3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                                    throw null;
                                }
                                int day = prefs3.getStartDay();

                                final Calendar calendarInstance = Calendar.getInstance();

                                calendarInstance.set(11, 0);
                                calendarInstance.set(12, 0);
                                calendarInstance.set(13, 0);
                                calendarInstance.set(14, 0);

                                // Same end-of-period search as tab 1. For example, with start day
                                // 1 and today the 1st, the search stops on the 1st of next month,
                                // then steps back to the last day of this month.
                                if (calendarInstance.get(5) == day) {
                                    calendarInstance.add(5, 1);
                                }
                                while (true) {
                                    if (calendarInstance.get(5) == day) break;
                                    calendarInstance.add(5, 1);
                                }
                                calendarInstance.add(5, -1);

                                usageBytes = wrapper.getUidWifiBytes(uid, 2, periodStart, DateUtils.getEndOfDay(calendarInstance.get(5), calendarInstance.get(2), calendarInstance.get(1)));
                                counter = 1;
                                break;
                            }
                            default:
                                // Any other tab position yields 0 bytes, so the check below skips
                                // the package and counter keeps its previous value unused.
                                usageBytes = 0;
                                break;
                        }
                        // Only packages with positive usage become items, and the label lookup
                        // happens only for them.
                        if (usageBytes>0){
                            AppUsageItem item = new AppUsageItem();
                            item.packageName = packageInfo.packageName;
                            item.bytes = usageBytes;
                            item.networkType=counter;
                            // The item is added before its label is filled in; because the list
                            // holds the same object, the label set below still shows up in the
                            // list.
                            arrayList.add(item);

                            ApplicationInfo applicationInfo = null;
                            try {
                                applicationInfo = packageManager.getApplicationInfo(packageInfo.packageName, 128);
                            } catch (PackageManager.NameNotFoundException e) {
                                // A package that can no longer be found lands here: the stack
                                // trace is printed and the item stays in the list without a label
                                // from this lookup.
                                e.printStackTrace();
                            }
                            if (applicationInfo != null) {
                                CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);

                                Intrinsics.checkNotNullExpressionValue(applicationLabel, "getApplicationLabel(...)");

                                item.label = applicationLabel.toString();
                            }
                        }
                    }
                }
                AppUsageComparator comparator = new AppUsageComparator(1);
                // Sorting is skipped for zero or one item, where order cannot change; the order
                // itself comes from AppUsageComparator with argument 1.
                if (arrayList.size() > 1) {
                    Collections.sort(arrayList, comparator);
                }

                // The finished list goes to a new instance with taskId 12, posted to the Handler
                // in this payload. View updates therefore run on that Handler's thread rather than
                // the one doing the package scan.
                MultiTaskRunnable task = new MultiTaskRunnable(appsFragment, 12, arrayList);
                ((Handler)this.payload).post(task);
                break;
            }
            case 12: {
                AppsFragment appsFragment2 = (AppsFragment) this.target;
                RecyclerView recyclerView = appsFragment2.recyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                ArrayList appsItems = (ArrayList) this.payload;
                // A new adapter is created on every load and given the list directly, replacing
                // any earlier adapter.
                AppUsageAdapter appUsageAdapter = new AppUsageAdapter();
                appUsageAdapter.items = appsItems;
                recyclerView.setAdapter(appUsageAdapter);

                View view = appsFragment2.loadingView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
                // The loading view is always hidden once a list arrives. The empty view is only
                // ever made visible here, never hidden, so a later non-empty load leaves it as it
                // was.
                view.setVisibility(View.GONE);

                if (appsItems.size() <= 0) {
                    View view2 = appsFragment2.emptyView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    view2.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 13: {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.payload;
                // Passing false tells the job scheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            }
            default: {
                HomeFragment finalHomeFragment = (HomeFragment) this.target;
                MyItemsRepository homeRepository = (MyItemsRepository) this.payload;
                try {
                    // enableProgressBar runs before any database work; the rest of the branch
                    // writes DayUsage records through the view model.
                    HomeFragment.enableProgressBar(finalHomeFragment);

                    final Calendar todayCalendarInstance = Calendar.getInstance();
                    final Calendar calendarInstance = Calendar.getInstance();

                    // Both calendars start at the current time and add(5, 0) changes nothing, so
                    // initYr, initMth and initDay are today's year, zero-based month and day of
                    // month.
                    calendarInstance.add(5, 0);
                    Date time = calendarInstance.getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
                    todayCalendarInstance.setTime(time);

                    int initYr = todayCalendarInstance.get(1);
                    int initMth = todayCalendarInstance.get(2);
                    int initDay = todayCalendarInstance.get(5);

                    int fromMonth, fromYear;
                    // Backfill starts with the previous month: zero-based month 0 wraps to month
                    // 11 of the year before.
                    if (initMth == 0) {
                        fromYear = initYr - 1;
                        fromMonth = 11;
                    } else {
                        fromMonth = initMth - 1;
                        fromYear = initYr;
                    }

                    // Fills the 13 months before the current one, newest first
                    while (true) {
                        // The calendar is rebuilt each iteration with day 1 set before year and
                        // month, so a current day like the 31st cannot roll a shorter target month
                        // forward. day then runs from 1 up to getActualMaximum, for example 1 to
                        // 29 for a 29-day month.
                        for (int day = 1; ; day++) {
                            final Calendar monthCalendar = Calendar.getInstance();
                            monthCalendar.set(5, 1);
                            monthCalendar.set(1, fromYear);
                            monthCalendar.set(2, fromMonth);
                            if (day >= monthCalendar.getActualMaximum(5) + 1) {
                                break;
                            }

                            PreferenceManager preferenceManager = finalHomeFragment.preferenceManager;
                            if (preferenceManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                                throw null;
                            }
                            // getBillingPeriod maps the day to a billing period from the saved
                            // settings; its year and month are passed along with the calendar
                            // month and day.
                            BillingPeriod period = DateUtils.getBillingPeriod(preferenceManager, day, fromMonth, fromYear);

                            // Two records are built per day, with 0 and 1 as the fourth argument;
                            // a null result means no record is inserted for that variant.
                            DayUsage data1 = HomeFragment.buildDayUsage(finalHomeFragment, period.year, fromMonth, day, 0, period.month);
                            if (data1 != null) {
                                UsageViewModel viewModel = finalHomeFragment.mViewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                    throw null;
                                }
                                viewModel.insertUsage(data1);
                            }

                            DayUsage data2 = HomeFragment.buildDayUsage(finalHomeFragment, period.year, fromMonth, day, 1, period.month);
                            if (data2 != null) {
                                UsageViewModel viewModel = finalHomeFragment.mViewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                    throw null;
                                }
                                viewModel.insertUsage(data2);
                            }
                        }

                        // Steps back one month before the counter test, wrapping from month 0 to
                        // month 11 of the previous year.
                        if (fromMonth == 0) {
                            fromYear -= 1;
                            fromMonth = 11;
                        } else {
                            fromMonth -= 1;
                        }

                        if (counter >= 12) {
                            break;
                        }
                        counter++;
                    }

                    // Then the days of the current month before today
                    for (int dayToIndex = 1; dayToIndex < initDay; dayToIndex++) {
                        PreferenceManager preferenceManager = finalHomeFragment.preferenceManager;
                        if (preferenceManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                            throw null;
                        }
                        int initStartDay = preferenceManager.getStartDay();
                        final Calendar monthCalendar = Calendar.getInstance();
                        monthCalendar.set(1, initYr);
                        monthCalendar.set(2, initMth);

                        int maxDayOfMonth = monthCalendar.getActualMaximum(5);

                        int usageMonth;
                        int usageYr;
                        // Days on or after the start day get usageMonth initMth + 1 in the same
                        // year. Earlier days get initMth, or 12 with the previous year when
                        // initMth is 0. For example, initMth 4 and start day 15 give 5 for day 20
                        // and 4 for day 10. The maxDayOfMonth bound always holds because
                        // dayToIndex stays below initDay.
                        if (dayToIndex >= initStartDay && dayToIndex <= maxDayOfMonth) {
                            usageYr = initYr;
                            usageMonth = initMth + 1;
                        } else if (initMth == 0) {
                            usageYr = initYr - 1;
                            usageMonth = 12;
                        } else {
                            usageMonth = initMth;
                            usageYr = initYr;
                        }

                        // Unlike the month loop, this passes the usageYr and usageMonth computed
                        // here instead of a BillingPeriod from getBillingPeriod.
                        final DayUsage mDayUsageOne = HomeFragment.buildDayUsage(finalHomeFragment, usageYr, initMth, dayToIndex, 0, usageMonth);
                        if (mDayUsageOne != null) {
                            UsageViewModel viewModel = finalHomeFragment.mViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                throw null;
                            }
                            viewModel.insertUsage(mDayUsageOne);
                        }

                        final DayUsage mDayUsageTwo = HomeFragment.buildDayUsage(finalHomeFragment, usageYr, initMth, dayToIndex, 1, usageMonth);
                        if (mDayUsageTwo != null) {
                            UsageViewModel viewModel = finalHomeFragment.mViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                throw null;
                            }
                            viewModel.insertUsage(mDayUsageTwo);
                        }
                    }

                    // Posted only after every insertUsage call has been issued without throwing;
                    // any exception jumps to the catch, where it is logged and HomeInitRunnable is
                    // never posted.
                    homeRepository.mainHandler.post(new HomeInitRunnable(finalHomeFragment, 1));
                } catch (Exception e) {
                    Logger.log("initDatabaseTask: ", e.getMessage(), "Home");
                }
                break;
            }
        }
    }
}
