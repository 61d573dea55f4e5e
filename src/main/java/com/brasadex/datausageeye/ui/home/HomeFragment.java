/*
 * Keeps the home screen's usage summary for the current billing period in step with the device's
 * network counters and the local usage store. onCreate builds the preference manager and the
 * network-usage reader. onViewCreated then binds the views and the view model and calls initData
 * and after it syncUsageData, so those fields must be set before either method runs. initData
 * turns period bytes into megabytes, derives a daily rate from stored per-weekday totals, and
 * writes text, warning colors and the ring chart. syncUsageData passes database work to a
 * repository executor, seeding the store when it has no rows and otherwise syncing from the newest
 * row.
 */
package com.brasadex.datausageeye.ui.home;

import app.tasks.MultiTaskRunnable;

import sync.UsageSyncRunnable;

import kotlin.reflect.KClass;

import app.wrapper.PreferenceManager;
import app.wrapper.ObjectWrapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.home.tasks.HomeDialogClickListener;
import app.home.tasks.HomeInitRunnable;
import app.home.tasks.UsageViewModel;

import ringchart.ChartMode;

import com.brasadex.datausageeye.R;
import com.taosif7.android.ringchartlib.RingChart;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import com.brasadex.datausageeye.data.DayUsage;
import com.brasadex.datausageeye.data.MyItemsRepository;

import chart.ChartData;

import androidx.fragment.app.Fragment;

import app.permission.PermissionUtils;

import dates.DateUtils;




import logging.Logger;

/**
 * Home screen that shows data used in the current billing period, data left, a month-end forecast
 * and a ring chart of the share of the plan used. Fields are filled in onCreate and onViewCreated, and each
 * use checks for null first; a missing value throws, and the method's own catch logs it.
 */
public final class HomeFragment extends Fragment {
    /**
     * Ring chart bound in onViewCreated; initData gives it one entry keyed by the percentage
     * label.
     */
    public RingChart chartConcentric;

    /**
     * Read from the "user_group_id" preference in onViewCreated, defaulting to "1" when the key is
     * absent; initData compares it with "1" to decide whether the date header is shown.
     */
    public String customerGroup;

    /**
     * Set to "%d%%" in onCreate, so a used share of 42 renders as "42%" for the chart entry's
     * label and map key.
     */
    public String ringLabelFormat;

    /**
     * Created in onCreate and read by onViewCreated and initData for the unlimited-plan flag, user
     * group, period limit and period start day.
     */
    public PreferenceManager preferenceManager;

    public ProgressDialog progressDialog;

    public Context context;

    /**
     * Source of byte counts for the device's mobile or Wi-Fi traffic over a start-to-end
     * millisecond range.
     */
    public ObjectWrapper networkUsageManager;

    public TextView textDaysRemaining;

    public TextView textDaysUnit;

    public TextView textDataLeft;

    public TextView textDataForecast;

    public TextView textDataForecastUnit;

    public TextView textDataLeftUnit;

    /**
     * Switcher holding the chart; initData sets its slide animations.
     */
    public ViewSwitcher chartHolder;

    /**
     * Obtained in onViewCreated from the fragment's ViewModelStore; read by syncUsageData and by
     * the weekday loop in initData.
     */
    public UsageViewModel mViewModel;

    public TextView textToday;

    public TextView textUsageToday;

    public TextView textUsageUnit;

    /**
     * Builds one DayUsage for a calendar day, with the network type and period index stored on it.
     * month goes straight to Calendar.set, so it is zero-based there (0 = January). Returns null
     * if any step throws, so callers must handle a null result.
     */
    public static final DayUsage buildDayUsage(HomeFragment homeFragment, int year, int month, int monthDay, int type, int index) {
        // getClass() sits outside the try, so a null fragment throws NullPointerException to the
        // caller instead of being logged.
        homeFragment.getClass();
        DayUsage myItems = null;
        try {
            DayUsage dayUsage = new DayUsage();
            Calendar localTime = Calendar.getInstance();
            // clear() resets every field, including the time of day, before the date is set, so
            // DAY_OF_WEEK depends only on year, month and day (1 = Sunday through 7 = Saturday).
            localTime.clear();
            localTime.set(year, month, monthDay);
            int dayOfWeek = localTime.get(Calendar.DAY_OF_WEEK);
            // This second Calendar is not cleared, so usageDate keeps the current clock time on
            // the given date.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, monthDay);
            dayUsage.month = month;
            dayUsage.year = year;
            dayUsage.day = monthDay;
            dayUsage.dayOfWeek = dayOfWeek;
            dayUsage.usageDate = calendar.getTime();
            // Type 0 reads mobile bytes and every other type reads Wi-Fi bytes; type is also
            // passed through to the reader. Both cover the start-to-end-of-day range from
            // DateUtils.
            long usage = type == 0 ? homeFragment.networkUsageManager.getDeviceMobileBytes(type, DateUtils.getStartOfDay(monthDay, month, year), DateUtils.getEndOfDay(monthDay, month, year)) : homeFragment.networkUsageManager.getDeviceWifiBytes(type, DateUtils.getStartOfDay(monthDay, month, year), DateUtils.getEndOfDay(monthDay, month, year));
            // Integer division truncates to whole megabytes, so 1,572,864 bytes (1.5 MB) is stored
            // as 1.
            dayUsage.usageData = usage / 1048576L;
            dayUsage.networkType = type;
            dayUsage.periodId = index;
            myItems = dayUsage;
        } catch (Exception e) {
            Logger.log("createMyItems: ", e.getMessage(), "Home");
        }
        return myItems;
    }

    /**
     * Posts a HomeInitRunnable to the UI thread, so it can be called from a worker thread. A null
     * fragment throws before the try, as in buildDayUsage.
     */
    public static final void enableProgressBar(HomeFragment homeFragment) {
        homeFragment.getClass();
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached; the
            // catch below logs it and nothing is posted.
            homeFragment.requireActivity().runOnUiThread(new HomeInitRunnable(homeFragment, 0));
        } catch (Exception e) {
            Logger.log("enableProgressbar: ", e.getMessage(), "Home");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs outside the try, so a null view throws to the caller rather than being logged.
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullParameter(factory, "factory");
            // Uses the fragment's own store and default factory, so the view model outlives
            // configuration changes as long as the store does.
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass viewModelClass = Reflection.getOrCreateKotlinClass(UsageViewModel.class);
            String className = viewModelClass.getQualifiedName();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the same one ViewModelProvider.get(Class) uses by default, so any other
            // default lookup of UsageViewModel through this store returns this instance.
            this.mViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), UsageViewModel.class);
            this.chartConcentric = (RingChart) view.findViewById(R.id.chart_concentric);
            this.chartHolder = (ViewSwitcher) view.findViewById(R.id.VS_chartHolder);
            this.textToday = (TextView) view.findViewById(R.id.text_today);
            this.textUsageToday = (TextView) view.findViewById(R.id.text_usage_today);
            this.textUsageUnit = (TextView) view.findViewById(R.id.text_usage_unit);
            TextView textUsageTitle = (TextView) view.findViewById(R.id.text_usage_title);
            TextView textUsageSubtitle = (TextView) view.findViewById(R.id.text_usage_subtitle);
            PreferenceManager preferenceManager = this.preferenceManager;

            // preferenceManager is set in onCreate. If it is null here, the throw jumps to the
            // catch and every view field bound after this point stays null.
            if (preferenceManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            } else if (preferenceManager.preferences.getBoolean("period.unlimited_plan", false)) {
                textUsageTitle.setText(R.string.today_upload_download_carrier_middle);
                textUsageSubtitle.setText(R.string.upload_download);
            } else {
                textUsageTitle.setText(R.string.today_upload_download_carrier);
                textUsageSubtitle.setText(R.string.planned_monthly_data);
            }
            this.textDaysRemaining = (TextView) view.findViewById(R.id.text_days_remaining);
            this.textDaysUnit = (TextView) view.findViewById(R.id.text_days_remaining_unit);
            this.textDataLeft = (TextView) view.findViewById(R.id.text_data_remaining);
            this.textDataLeftUnit = (TextView) view.findViewById(R.id.text_data_remaining_unit);
            this.textDataForecast = (TextView) view.findViewById(R.id.text_forecast_data_usage);
            this.textDataForecastUnit = (TextView) view.findViewById(R.id.text_forecast_data_unit);
            PreferenceManager preferenceManager2 = this.preferenceManager;

            if (preferenceManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            } else {
                this.customerGroup = String.valueOf(preferenceManager2.preferences.getString("user_group_id", "1"));
                // initData must run after all view fields and customerGroup are assigned above,
                // because it reads each one and throws on null.
                this.progressDialog = new ProgressDialog(requireContext());
                initData();
                // Runs after initData, so the screen first shows values from the current counters
                // and store, and only then is background sync queued.
                syncUsageData();
            }

        } catch (Exception e) {
            Logger.log("onViewCreated: ", e.getMessage(), "Home");
        }
    }

    /**
     * Picks between seeding and syncing. An empty latest-usage list sends control to initDatabase.
     * Otherwise the first row of the list goes to a UsageSyncRunnable on the repository's
     * executor.
     */
    public final void syncUsageData() {
        try {
            UsageViewModel usageViewModel = this.mViewModel;
            if (usageViewModel != null) {
                ArrayList loadLatestUsage = usageViewModel.loadLatestUsage();
                if (loadLatestUsage.isEmpty()) {
                    initDatabase();
                } else {
                    Object first = loadLatestUsage.get(0);
                    Intrinsics.checkNotNull(first);
                    DayUsage last = (DayUsage) first;
                    try {
                        // Called only for its check: it throws if the fragment has no activity,
                        // and the inner catch logs that before any repository is made.
                        requireActivity();
                        MyItemsRepository backGroundTask = new MyItemsRepository(this);
                        ExecutorService executor = backGroundTask.executor;
                        // The runnable gets the fragment, the newest row and the repository, so
                        // the work runs off the UI thread on the repository's executor.
                        executor.execute(new UsageSyncRunnable(this, last, backGroundTask, 4));
                    } catch (Exception e) {
                        Logger.log("updateDatabase: ", e.getMessage(), "Home");
                    }
                }
            } else {
                // Reached when onViewCreated never assigned the view model; the outer catch logs
                // it.
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            }
        } catch (Exception e2) {
            Logger.log("doApiCall: ", e2.getMessage(), "Home");
        }
    }

    /**
     * Fills every figure on the screen from the preferences, the network counters and the weekday
     * rows. Any throw jumps to the single catch at the end, so views updated before it keep their
     * new values and later ones keep the old ones.
     */
    public final void initData() {
        double d;
        try {
            // A missing phone-state or usage-stats permission opens a dialog but does not return;
            // the figures below are still computed with whatever the counters give.
            if (!PermissionUtils.hasPhoneStatePermission(requireActivity()) || !PermissionUtils.hasUsageStatsPermission(requireActivity())) {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext());
                dialogBuilder.setTitle(getString(R.string.error));
                dialogBuilder.setMessage(getString(R.string.permission_alert));
                // Listener code 0 goes with the cancel button and code 1 with the go-to-settings
                // button.
                HomeDialogClickListener dialogClickListener = new HomeDialogClickListener(this, 0);
                dialogBuilder.setNegativeButton(getString(R.string.cancel), dialogClickListener);
                HomeDialogClickListener dialogClickListener2 = new HomeDialogClickListener(this, 1);
                dialogBuilder.setPositiveButton(getString(R.string.go_to_settings), dialogClickListener2);
                dialogBuilder.create().show();
            }
            PreferenceManager preferenceManager = this.preferenceManager;
            if (preferenceManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
            // The period limit is divided by 1,048,576 to get megabytes, so 2,147,483,648 gives
            // 2048.0.
            double planned_monthly_data = preferenceManager.getPeriodLimit() / 1.048576E6f;
            Calendar instance = Calendar.getInstance();

            int day_of_month = instance.get(Calendar.DAY_OF_MONTH);
            String str = this.customerGroup;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCustomerGroup");
                throw null;
            }
            // Group "1" hides the date header. Every other group shows it.
            if (str.compareTo("1") != 0) {
                // Day and month names use Locale.ENGLISH whatever the device locale. They fill the
                // header_date_month resource together with the day of month, in that order.
                String day = instance.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
                String month = instance.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
                String string = getString(R.string.header_date_month);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String format = String.format(string, Arrays.copyOf(new Object[]{day, month, Integer.valueOf(day_of_month)}, 3));

                TextView textView = this.textToday;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textToday");
                    throw null;
                }
                textView.setVisibility(View.VISIBLE);
                TextView textView2 = this.textToday;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textToday");
                    throw null;
                }
                textView2.setText(format);
            } else {
                TextView textView3 = this.textToday;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textToday");
                    throw null;
                }
                textView3.setVisibility(View.GONE);
            }
            TextView textView4 = this.textDaysRemaining;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textDaysRemaining");
                throw null;
            }
            PreferenceManager preferenceManager2 = this.preferenceManager;
            if (preferenceManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
            // Days left come from DateUtils using the stored period settings; the forecast below
            // uses the same value.
            textView4.setText(String.valueOf(DateUtils.getDaysRemaining(preferenceManager2)));
            TextView textView5 = this.textDaysUnit;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textDaysUnit");
                throw null;
            }
            textView5.setText(getString(R.string.days));
            ObjectWrapper networkUsageManager = this.networkUsageManager;
            if (networkUsageManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("networkUsageManager");
                throw null;
            }
            PreferenceManager preferenceManager3 = this.preferenceManager;
            if (preferenceManager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
            // Mobile usage in bytes from the billing-period start until now.
            double deviceMobileBytes = networkUsageManager.getDeviceMobileBytes(2, DateUtils.getPeriodStartMillis(preferenceManager3.getStartDay()), DateUtils.getCurrentMillis());
            double sumOfDailyAverages = 0.0;
            int count = 0;
            // i runs 1 to 7, the same range as Calendar.DAY_OF_WEEK values that buildDayUsage
            // stores.
            for (int i = 1; i < 8; i++) {
                UsageViewModel usageViewModel = this.mViewModel;
                if (usageViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                // An empty list for a weekday makes get(0) throw, which ends initData at the catch
                // with the fields below not yet updated.
                Object obj = usageViewModel.loadUsageForDayOfWeek(i).get(0);
                Intrinsics.checkNotNull(obj);
                DayUsage weekday = (DayUsage) obj;
                int days = weekday.day;
                // The row holds the weekday's total and its number of days. A weekday with no
                // stored usage (0 days) is left out of both the sum and the count.
                if (days > 0) {
                    count++;
                    // Each weekday adds its average per day, e.g. 300 MB over 10 days adds 30.
                    sumOfDailyAverages += weekday.usageData / (double) days;
                }
            }
            // This is a mean of per-weekday averages. For example, Sunday 300 MB over 5 days (60)
            // and Monday 100 MB over 5 days (20) give (60 + 20) / 2 = 40 MB per day.
            double dailyRateMb = sumOfDailyAverages / count;
            // count == 0 is tested too: with no rows the rate is 0/0 = NaN, which never equals 0,
            // so the fallback below never ran and the forecast showed 0.
            if (count == 0 || dailyRateMb == 0.0d) {
                double halfPlanMb = 0.5f * planned_monthly_data;
                PreferenceManager preferenceManager4 = this.preferenceManager;
                if (preferenceManager4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
                // Fallback rate is half the plan spread over the period's days, with the
                // millisecond span cast to whole days plus one. A 10240 MB plan over a span that
                // truncates to 29 days gives 5120 / 30 ≈ 170.7 MB per day.
                dailyRateMb = halfPlanMb / (int) (((DateUtils.getPeriodEnd(preferenceManager4.getStartDay()) - DateUtils.getPeriodStartMillis(preferenceManager4.getStartDay())) / android.text.format.DateUtils.DAY_IN_MILLIS) + 1);
            }
            // One decimal place, used only for gigabyte values; megabyte values are shown as
            // truncated whole numbers.
            NumberFormat numberInstance = new DecimalFormat("0.0");
            double periodUsageMb = deviceMobileBytes / 1.048576E6f;
            // Above 1024 MB the value is shown in gigabytes, so 2560 MB shows as "2.5" GB; 1023.9
            // MB stays in megabytes and shows as "1023".
            if (periodUsageMb > 1024.0d) {
                double usageGb = periodUsageMb / 1024.0f;
                TextView textView6 = this.textUsageToday;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageToday");
                    throw null;
                }
                textView6.setText(numberInstance.format(usageGb));
                TextView textView7 = this.textUsageUnit;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageUnit");
                    throw null;
                }
                textView7.setText(getText(R.string.giga_byte));
            } else {
                TextView textView8 = this.textUsageToday;
                if (textView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageToday");
                    throw null;
                }
                textView8.setText(String.valueOf((int) periodUsageMb));
                TextView textView9 = this.textUsageUnit;
                if (textView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageUnit");
                    throw null;
                }
                textView9.setText(getText(R.string.mega_byte));
            }
            // With no plan limit the ratio is forced to 1.0, which falls in the top color band
            // below.
            if (planned_monthly_data == 0.0d) {
                d = 1.0d;
            } else {
                d = periodUsageMb / planned_monthly_data;
            }
            TextView textView10 = this.textUsageToday;
            if (textView10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textUsageToday");
                throw null;
            }
            // The view's current colors are read before any change and put back in the lowest
            // band.
            ColorStateList defaultWarningColor = textView10.getTextColors();
            // Used share above 95% turns the amount and unit dark red, and above 75% dark orange;
            // 0.80 gives orange and 0.96 red.
            if (d > 0.95d) {
                TextView textView11 = this.textUsageToday;
                if (textView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageToday");
                    throw null;
                }
                textView11.setTextColor(getResources().getColor(R.color.dark_red_meter, requireContext().getTheme()));
                TextView textView12 = this.textUsageUnit;
                if (textView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageUnit");
                    throw null;
                }
                textView12.setTextColor(getResources().getColor(R.color.dark_red_meter, requireContext().getTheme()));
            } else if (d > 0.75d) {
                TextView textView13 = this.textUsageToday;
                if (textView13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageToday");
                    throw null;
                }
                textView13.setTextColor(getResources().getColor(R.color.dark_orange_meter, requireContext().getTheme()));
                TextView textView14 = this.textUsageUnit;
                if (textView14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageUnit");
                    throw null;
                }
                textView14.setTextColor(getResources().getColor(R.color.dark_orange_meter, requireContext().getTheme()));
            } else {
                TextView textView15 = this.textUsageToday;
                if (textView15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageToday");
                    throw null;
                }
                textView15.setTextColor(defaultWarningColor);
                TextView textView16 = this.textUsageUnit;
                if (textView16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textUsageUnit");
                    throw null;
                }
                textView16.setTextColor(defaultWarningColor);
            }
            PreferenceManager preferenceManager5 = this.preferenceManager;
            if (preferenceManager5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
            // Forecast is today's period usage plus days left times the daily rate. With 2000 MB
            // used, 10 days left and 50 MB per day it is 2500 MB, shown as "2.4" GB.
            double forecastMb = (DateUtils.getDaysRemaining(preferenceManager5) * dailyRateMb) + periodUsageMb;
            if (planned_monthly_data == 0.0d) {
                d = 1.0d;
            } else {
                // The forecast uses the same 95% and 75% bands as the used amount, measured
                // against the plan.
                d = forecastMb / planned_monthly_data;
            }

            TextView textView17 = this.textDataForecast;
            if (textView17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textDataForecast");
                throw null;
            }
            ColorStateList defaultWarningColor2 = textView17.getTextColors();
            if (d > 0.95d) {
                TextView textView18 = this.textDataForecast;
                if (textView18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecast");
                    throw null;
                }
                textView18.setTextColor(getResources().getColor(R.color.dark_red_meter, requireContext().getTheme()));
                TextView textView19 = this.textDataForecastUnit;
                if (textView19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecastUnit");
                    throw null;
                }
                textView19.setTextColor(getResources().getColor(R.color.dark_red_meter, requireContext().getTheme()));
            } else if (d > 0.75d) {
                TextView textView20 = this.textDataForecast;
                if (textView20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecast");
                    throw null;
                }
                textView20.setTextColor(getResources().getColor(R.color.dark_orange_meter, requireContext().getTheme()));
                TextView textView21 = this.textDataForecastUnit;
                if (textView21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecastUnit");
                    throw null;
                }
                textView21.setTextColor(getResources().getColor(R.color.dark_orange_meter, requireContext().getTheme()));
            } else {
                TextView textView22 = this.textDataForecast;
                if (textView22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecast");
                    throw null;
                }
                textView22.setTextColor(defaultWarningColor2);
                TextView textView23 = this.textDataForecastUnit;
                if (textView23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecastUnit");
                    throw null;
                }
                textView23.setTextColor(defaultWarningColor2);
            }
            if (forecastMb > 1024.0d) {
                double forecastGb = forecastMb / 1024.0f;
                TextView textView24 = this.textDataForecast;
                if (textView24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecast");
                    throw null;
                }
                textView24.setText(numberInstance.format(forecastGb));
                TextView textView25 = this.textDataForecastUnit;
                if (textView25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecastUnit");
                    throw null;
                }
                textView25.setText(getText(R.string.giga_byte));
            } else {
                TextView textView26 = this.textDataForecast;
                if (textView26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecast");
                    throw null;
                }
                textView26.setText(String.valueOf((int) forecastMb));
                TextView textView27 = this.textDataForecastUnit;
                if (textView27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataForecastUnit");
                    throw null;
                }
                textView27.setText(getText(R.string.mega_byte));
            }
            // Remaining data can go negative. With a 1000 MB plan and 1200 MB used it shows "-200"
            // MB, since any negative value is below 1024 and takes the megabyte branch.
            double remaining_data = planned_monthly_data - periodUsageMb;
            if (remaining_data > 1024.0d) {
                double remainingGb = remaining_data / 1024.0f;
                TextView textView28 = this.textDataLeft;
                if (textView28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataLeft");
                    throw null;
                }
                textView28.setText(numberInstance.format(remainingGb));
                TextView textView29 = this.textDataLeftUnit;
                if (textView29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataLeftUnit");
                    throw null;
                }
                textView29.setText(getText(R.string.giga_byte));
            } else {
                TextView textView30 = this.textDataLeft;
                if (textView30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataLeft");
                    throw null;
                }
                textView30.setText(String.valueOf((int) remaining_data));
                TextView textView31 = this.textDataLeftUnit;
                if (textView31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataLeftUnit");
                    throw null;
                }
                textView31.setText(getText(R.string.mega_byte));
            }

            TextView textView32 = this.textDataLeft;
            if (textView32 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textDataLeft");
                throw null;
            }
            ColorStateList defaultWarningColor3 = textView32.getTextColors();
            // Only a negative remainder is colored red; any value of zero or above gets the colors
            // the view had before.
            if (remaining_data < 0.0d) {
                TextView textView33 = this.textDataLeft;
                if (textView33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataLeft");
                    throw null;
                }
                textView33.setTextColor(getResources().getColor(R.color.dark_red_meter, requireContext().getTheme()));
                TextView textView34 = this.textDataLeftUnit;
                if (textView34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataLeftUnit");
                    throw null;
                }
                textView34.setTextColor(getResources().getColor(R.color.dark_red_meter, requireContext().getTheme()));
            } else {
                TextView textView35 = this.textDataLeft;
                if (textView35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataLeft");
                    throw null;
                }
                textView35.setTextColor(defaultWarningColor3);
                TextView textView36 = this.textDataLeftUnit;
                if (textView36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textDataLeftUnit");
                    throw null;
                }
                textView36.setTextColor(defaultWarningColor3);
            }

            HashMap colorsMap = new HashMap();
            HashMap valuesMap = new HashMap();
            // With no plan limit the ring shows full; otherwise it shows used over planned
            // megabytes, cast to float.
            float usage_ratio = (float) (planned_monthly_data == 0.0d ? 1.0d : periodUsageMb / planned_monthly_data);
            String str2 = this.ringLabelFormat;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ringLabelFormat");
                throw null;
            }
            // The label is built before clamping, so 1300 MB used of a 1000 MB plan is labelled
            // "130%" while the ring value is capped at 1.0.
            String format = String.format(str2, Arrays.copyOf(new Object[]{Integer.valueOf((int) (usage_ratio * 100))}, 1));

            if (usage_ratio > 1.0f) {
                usage_ratio = 1.0f;
            }
            // The label string is the only key in both maps, so the value and its color stay
            // paired.
            Float valueOf = usage_ratio;
            valuesMap.put(format, valueOf);

            // The ring uses a 90% threshold for red, lower than the 95% used for the text, and
            // light green below 75%.
            if (valueOf.doubleValue() > 0.9d) {
                colorsMap.put(format, ContextCompat.getColor(requireContext(), R.color.dark_red_meter));
            } else if (valueOf.doubleValue() > 0.75d) {
                colorsMap.put(format, ContextCompat.getColor(requireContext(), R.color.dark_orange_meter));
            } else {
                colorsMap.put(format, ContextCompat.getColor(requireContext(), R.color.light_green));
            }

            // The chart data pairs the value map with the color map built above.
            ChartData chartData = new ChartData(valuesMap, colorsMap, 1);
            RingChart ringChart = this.chartConcentric;
            if (ringChart == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chart_concentric");
                throw null;
            }
            // Layout mode is set before the data is handed to the chart.
            ringChart.setLayoutMode(ChartMode.MODE_CONCENTRIC);
            RingChart ringChart2 = this.chartConcentric;
            if (ringChart2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chart_concentric");
                throw null;
            }
            ringChart2.setData(chartData);
            RingChart ringChart3 = this.chartConcentric;
            if (ringChart3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chart_concentric");
                throw null;
            }
            ringChart3.c();
            ViewAnimator viewAnimator = this.chartHolder;
            if (viewAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("VS_chartHolder");
                throw null;
            }
            // The holder slides its child in from above and out upward.
            viewAnimator.setInAnimation(requireContext(), R.anim.slide_in_down);
            ViewAnimator viewAnimator2 = this.chartHolder;
            if (viewAnimator2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("VS_chartHolder");
                throw null;
            }
            viewAnimator2.setOutAnimation(requireContext(), R.anim.slide_out_up);
            ViewAnimator viewAnimator3 = this.chartHolder;
            if (viewAnimator3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("VS_chartHolder");
                throw null;
            }
            // With animateFirstView true, the in-animation plays even for the first child the
            // switcher shows.
            viewAnimator3.setAnimateFirstView(true);
            RingChart ringChart4 = this.chartConcentric;
            if (ringChart4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chart_concentric");
                throw null;
            }
            // Labels are drawn in white, taken from the theme-aware color resource.
            ringChart4.setLabelColor(getResources().getColor(R.color.white, requireContext().getTheme()));
            RingChart ringChart5 = this.chartConcentric;
            if (ringChart5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chart_concentric");
                throw null;
            }
            ringChart5.d();
        } catch (Exception e) {
            Logger.log("initData: ", e.getMessage(), "Home");
        }
    }

    /**
     * Makes a repository for this fragment and runs a MultiTaskRunnable on its executor, away from
     * the UI thread. syncUsageData calls it when the store has no usage rows yet.
     */
    public final void initDatabase() {
        try {
            // Throws when no activity is attached, so no repository or task is created in that
            // case; the catch logs it.
            requireActivity();
            MyItemsRepository mMyItemsRepository = new MyItemsRepository(this);
            ExecutorService executorService = mMyItemsRepository.executor;
            executorService.execute(new MultiTaskRunnable(this, 14, mMyItemsRepository));
        } catch (Exception e) {
            Logger.log("initDatabase: ", e.getMessage(), "Home");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs first, outside the try, so the fragment's own setup is never skipped
        // by a failure below.
        super.onCreate(bundle);
        try {
            // requireContext throws if the fragment is not attached; the catch logs it and
            // preferenceManager, networkUsageManager and ringLabelFormat stay null, which makes
            // the later null checks throw.
            Context requireContext = requireContext();
            this.context = requireContext;
            // The preference manager is created before anything that reads it. onViewCreated needs
            // it for the plan flag and user group, and initData needs it for the limit and period
            // dates.
            this.preferenceManager = new PreferenceManager(requireContext, 10);
            Context context = this.context;
            if (context != null) {
                this.networkUsageManager = new ObjectWrapper(context);
                Context context2 = this.context;
                if (context2 != null) {
                    // Assigned last, so it is set only when the context and both managers were set
                    // first.
                    this.ringLabelFormat = "%d%%";
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        } catch (Exception e) {
            Logger.log("onCreate: ", e.getMessage(), "Home");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, viewGroup, false);
    }
}
