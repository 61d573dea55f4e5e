/*
 * Fills a Wi-Fi usage screen. onCreate builds the preference store, usage reader and label format,
 * onCreateView inflates the ring-chart layout, and onViewCreated fetches the view model, binds
 * each view, reads the user group and then calls initData. initData shows a permission dialog if
 * phone-state access is missing, then reads this month's and today's Wi-Fi bytes. It derives a
 * predicted monthly figure from the view model's past months and writes all three figures in MB or
 * GB. It then feeds the ratio of month use to prediction into the ring chart. Both view-stage
 * methods catch any exception and only log its message, so a failure leaves the screen partly
 * filled.
 */
package com.brasadex.datausageeye.ui.wifi;

import com.brasadex.datausageeye.R;

import wifi.PermissionDialogListener;
import chart.ChartData;
import wifi.WifiViewModel;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.wrapper.ObjectWrapper;
import app.wrapper.PreferenceManager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.taosif7.android.ringchartlib.RingChart;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import ringchart.ChartMode;

import logging.Logger;

import dates.DateUtils;

import app.permission.PermissionUtils;

import com.brasadex.datausageeye.data.DayUsage;

/**
 * Shows Wi-Fi usage as a ring chart with this month's total, today's total and a predicted monthly
 * figure. Views are bound in onViewCreated and filled by initData.
 */
public final class WifiFragment extends Fragment {
    /**
     * Scoped to this fragment's own ViewModelStore in onViewCreated; initData reads its past
     * monthly usages.
     */
    public WifiViewModel viewModel;
    /**
     * Created in onCreate from the fragment's context; initData asks it for Wi-Fi byte counts.
     */
    public ObjectWrapper usageReader;
    public PreferenceManager preferenceStore;
    public ViewSwitcher usageSwitcher;
    public TextView monthUsageValue;
    public TextView monthUsageUnit;
    public RingChart ringChart;
    public TextView dateLabel;
    public TextView todayUsageValue;
    public TextView todayUsageUnit;
    public TextView predictedUsageValue;
    public TextView predictedUsageUnit;
    public Context context;
    /**
     * Format for the ring-chart label, set to "%s" in onCreate, so the label is just the month
     * total with its unit.
     */
    public String labelFormat;

    /**
     * Read from preferences in onViewCreated; any value other than "1" makes initData show the
     * date label.
     */
    public String userGroupId;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Uses the fragment's own store, so the view model lives as long as this fragment and
            // is not shared with the activity.
            ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
            KClass classReference = Reflection.getOrCreateKotlinClass(WifiViewModel.class);
            String canonicalName = classReference.getQualifiedName();
            // A null qualified name only comes from local or anonymous classes; that path throws
            // below, and the catch only logs it.
            if (canonicalName != null) {
                // The key has the same DefaultKey prefix the provider uses for get(Class), so code
                // that fetches WifiViewModel from this store by class gets this instance.
                this.viewModel = (WifiViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), WifiViewModel.class);
                this.ringChart = (RingChart) view.findViewById(R.id.ring_chart);
                this.usageSwitcher = (ViewSwitcher) view.findViewById(R.id.usage_switcher);
                this.monthUsageValue = (TextView) view.findViewById(R.id.month_usage_value);
                this.monthUsageUnit = (TextView) view.findViewById(R.id.month_usage_unit);
                this.dateLabel = (TextView) view.findViewById(R.id.date_label);
                this.todayUsageValue = (TextView) view.findViewById(R.id.today_usage_value);
                this.todayUsageUnit = (TextView) view.findViewById(R.id.today_usage_unit);
                this.predictedUsageValue = (TextView) view.findViewById(R.id.predicted_usage_value);
                this.predictedUsageUnit = (TextView) view.findViewById(R.id.predicted_usage_unit);
                PreferenceManager preferenceStore = this.preferenceStore;
                // preferenceStore is created in onCreate, so onCreate must run before this. A missing entry
                // counts as group "1".
                this.userGroupId = preferenceStore.preferences.getString("user_group_id", "1");
                // initData needs every view above bound and userGroupId set, so it runs last.
                initData();
                return;
            }
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } catch(Exception e){
            Logger.log("onViewCreated: ",e.getMessage(),"WifiFragment");
        }
    }

    public final void initData() {
        try {
            // The dialog is only shown; initData does not wait for an answer and goes on to read
            // usage below.
            if (!PermissionUtils.hasPhoneStatePermission(requireActivity())) {
                Context M = requireContext();
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(M);
                materialAlertDialogBuilder.setTitle(getString(R.string.perm_wifi_dialog_title));
                materialAlertDialogBuilder.setMessage(getString(R.string.perm_wifi_dialog_message));
                String okText = getString(R.string.ok);
                // Both buttons get a listener bound to this fragment, told apart by the second
                // argument.
                PermissionDialogListener positiveListener = new PermissionDialogListener(this, 0);
                materialAlertDialogBuilder.setPositiveButton(okText, positiveListener);
                String cancelText = getString(R.string.cancel);
                PermissionDialogListener negativeListener = new PermissionDialogListener(this, 1);
                materialAlertDialogBuilder.setNegativeButton(cancelText, negativeListener);
                materialAlertDialogBuilder.create().show();
            }

            Calendar instance = Calendar.getInstance();
            int i = instance.get(Calendar.DAY_OF_MONTH);
            // With the default group "1" the date is hidden; other groups see the weekday, month
            // name and day number in English through the day_format string.
            if (this.userGroupId.compareTo("1") != 0) {
                String format = String.format(getString(R.string.day_format), instance.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH), instance.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH), Integer.valueOf(i));
                this.dateLabel.setVisibility(View.VISIBLE);
                this.dateLabel.setText(format);
            } else {
                this.dateLabel.setVisibility(View.GONE);
            }
            // Wi-Fi bytes from the 1st of this month until now.
            double monthBytes = this.usageReader.getDeviceWifiBytes(2, DateUtils.getPeriodStartMillis(1), DateUtils.getCurrentMillis());
            // Clearing hour, minute, second and millisecond gives local midnight, so the range
            // covers today only.
            Calendar todayMidnight = Calendar.getInstance();
            todayMidnight.set(Calendar.HOUR_OF_DAY, 0);
            todayMidnight.set(Calendar.MINUTE, 0);
            todayMidnight.set(Calendar.SECOND, 0);
            todayMidnight.set(Calendar.MILLISECOND, 0);
            double todayBytes = this.usageReader.getDeviceWifiBytes(2, todayMidnight.getTimeInMillis(), DateUtils.getCurrentMillis());
            double monthTotalsMb = 0.0;
            int months = 0;
            for (DayUsage month : this.viewModel.getUsages()) {
                // Months with no usage or no days are skipped, so idle months do not pull the
                // average down.
                if (month.usageData > 0 && month.day > 0) {
                    monthTotalsMb += (double) month.usageData;
                    months++;
                }
            }
            double predicted;
            if (months > 0) {
                // Average of the counted months, rounded to a whole number; for example, totals of
                // 3000 over 2 months give 1500.
                predicted = Math.round((float) monthTotalsMb / (float) months);
            } else {
                // -1 marks that no month was counted; it is below any non-negative today count, so
                // the projection below then replaces it.
                predicted = -1.0;
            }
            // Below today's usage the average is replaced by today's usage projected over the whole month.
            if (predicted < todayBytes) {
                int i3 = instance.get(Calendar.MONTH);
                int i4 = instance.get(Calendar.YEAR);
                Calendar instance4 = Calendar.getInstance();
                instance4.set(Calendar.YEAR, i4);
                instance4.set(Calendar.MONTH, i3);
                // Days in the current month times today's bytes, converted to MB; for example,
                // 52428800 bytes (50 MB) today in a 30-day month gives 1500.
                predicted = instance4.getActualMaximum(Calendar.DAY_OF_MONTH) * todayBytes / 1048576;
            }
            // One decimal place for every figure shown.
            NumberFormat numberFormat = new DecimalFormat("0.0");
            double bytesPerMb = 1048576.0f;
            double monthMb = monthBytes / bytesPerMb;
            String format2;
            // Above 1024 MB the value is shown in GB; for example, 2147483648 bytes is 2048 MB and
            // reads "2.0" GB.
            if (monthMb > 1024.0d) {
                double monthGb = monthMb / 1024.0f;
                this.monthUsageValue.setText(numberFormat.format(monthGb));
                this.monthUsageUnit.setText(getText(R.string.gbunit));
                // format2 keeps the month total with its unit for the chart label below.
                format2 = numberFormat.format(monthGb) + " " + getString(R.string.gbunit);
            } else  {
                this.monthUsageValue.setText(numberFormat.format(monthMb));
                this.monthUsageUnit.setText(getText(R.string.mbunit));

                format2 = numberFormat.format(monthMb) + " " + getString(R.string.mbunit);
            }
            double todayMb = todayBytes / bytesPerMb;
            if (todayMb > 1024.0d) {
                this.todayUsageValue.setText(numberFormat.format(todayMb / 1024.0f));
                this.todayUsageUnit.setText(getText(R.string.gbunit));
            } else {
                this.todayUsageValue.setText(numberFormat.format(todayMb));
                this.todayUsageUnit.setText(getText(R.string.mbunit));
            }
            // predicted is already in MB here, so only the GB switch applies; for example, 1500
            // reads "1.5" GB.
            if (predicted > 1024.0d) {
                this.predictedUsageValue.setText(numberFormat.format(predicted / 1024.0f));
                this.predictedUsageUnit.setText(getText(R.string.gbunit));
            } else  {
                this.predictedUsageValue.setText(numberFormat.format(predicted));
                this.predictedUsageUnit.setText(getText(R.string.mbunit));
            }
            // The fraction of the prediction used so far, capped at 1 below.
            float usageRatio = (float) (monthMb / predicted);
            if (usageRatio > 1.0f) {
                usageRatio = 1.0f;
            }
            // The chart takes one map from label to fill ratio and one from label to colour, both
            // keyed by the same single label.
            HashMap hashMap = new HashMap();
            HashMap hashMap2 = new HashMap();
            // The format stays as it is, so a second run labels its own total.
            String label = String.format(this.labelFormat, format2);

            hashMap.put(label, usageRatio);
            // Above 95% of the prediction the ring is blue; otherwise it uses the
            // preview_mapping_item colour.
            if (usageRatio > 0.95d) {
                hashMap2.put(label, ContextCompat.getColor(requireContext(), R.color.blue));
            } else {
                hashMap2.put(label, ContextCompat.getColor(requireContext(), R.color.preview_mapping_item));
            }
            ChartData ringChartData = new ChartData(hashMap, hashMap2, 0);
            this.ringChart.setLayoutMode(ChartMode.MODE_CONCENTRIC);
            this.ringChart.setData(ringChartData);
            this.ringChart.c();
            // The switcher fades between its children, and setAnimateFirstView makes the first
            // view fade in as well.
            this.usageSwitcher.setInAnimation(requireContext(), R.anim.fade_in);
            this.usageSwitcher.setOutAnimation(requireContext(), R.anim.fade_out);
            this.usageSwitcher.setAnimateFirstView(true);
            this.ringChart.setTextHeightRatio((float) 0.15);
            this.ringChart.setLabelColor(getResources().getColor(R.color.amber_300, requireContext().getTheme()));
            this.ringChart.d();
        } catch(Exception e){
            Logger.log("initData: ",e.getMessage(),"WifiFragment");
        }

    }


    @Override
    public final void onCreate(Bundle bundle) {
        // Sets up the context-bound helpers that onViewCreated and initData use later.
        super.onCreate(bundle);
        // By onCreate the fragment is attached, so requireContext returns a context here.
        Context M = requireContext();
        this.context = M;
        this.preferenceStore = new PreferenceManager(M, 10);
        this.usageReader = new ObjectWrapper(this.context);
        this.labelFormat = "%s";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_ring_chart, viewGroup, false);
    }
}
