/*
 * Builds a dialog with one installed app's label, icon and package name, and that app's traffic on
 * one network type, both today and over the current billing period. The package and the network
 * type come from the fragment arguments. The package manager resolves the app's uid, and
 * ObjectWrapper then queries that uid over two windows that both end now. Both totals are
 * formatted by AppUsageAdapter.formatBytes. If the package cannot be found, the failure is logged
 * and the dialog still opens.
 */
package app.details;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.wrapper.ObjectWrapper;
import app.wrapper.PreferenceManager;

import com.brasadex.datausageeye.R;

import java.util.Calendar;

import dates.DateUtils;
import logging.Logger;

/**
 * One app's usage on one network type (arguments ARGS_PACKAGE and ARGS_NETWORKTYPE, 0 mobile,
 * 1 Wi-Fi): today and since the start of the current period, received plus sent.
 */
public final class AppDetailsFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_details, container, false);
        Context context = requireContext();
        String packageName = requireArguments().getString("ARGS_PACKAGE");
        int networkType = requireArguments().getInt("ARGS_NETWORKTYPE");
        TextView label = view.findViewById(R.id.app_details_label);
        TextView packageText = view.findViewById(R.id.app_details_package);
        TextView today = view.findViewById(R.id.app_details_today);
        TextView period = view.findViewById(R.id.app_details_period);
        ImageView icon = view.findViewById(R.id.app_details_icon);
        // This is set before the lookup so the package name still shows when the app cannot be
        // found.
        packageText.setText(packageName);
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            label.setText(packageManager.getApplicationLabel(applicationInfo));
            icon.setImageDrawable(packageManager.getApplicationIcon(applicationInfo));

            // This is midnight at the start of today in the default time zone, and today's window
            // runs from here to now.
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            long now = DateUtils.getCurrentMillis();
            // The period begins at midnight of the latest day, today included, whose day of month
            // is the stored start day (default 1). With start day 5 on the 12th, that is the 5th
            // of this month.
            long periodStart = DateUtils.getPeriodStartMillis(new PreferenceManager(context, 10).getStartDay());
            ObjectWrapper usageReader = new ObjectWrapper(context);
            long todayBytes;
            long periodBytes;
            // Direction 2 counts received and sent bytes.
            if (networkType == 1) {
                todayBytes = usageReader.getUidWifiBytes(applicationInfo.uid, 2, midnight.getTimeInMillis(), now);
                periodBytes = usageReader.getUidWifiBytes(applicationInfo.uid, 2, periodStart, now);
            } else {
                // Any network type other than 1, not only 0, reads mobile bytes.
                todayBytes = usageReader.getUidMobileBytes(applicationInfo.uid, 2, midnight.getTimeInMillis(), now);
                periodBytes = usageReader.getUidMobileBytes(applicationInfo.uid, 2, periodStart, now);
            }
            // Totals above 1024 MB switch to GB. For example, 1610612736 bytes are 1536 MB and
            // show as 1.5 GB.
            today.setText(AppUsageAdapter.formatBytes(context, todayBytes));
            period.setText(AppUsageAdapter.formatBytes(context, periodBytes));
        } catch (PackageManager.NameNotFoundException e) {
            // The label, icon and both totals stay empty, and the inflated view is still returned.
            Logger.log("onCreateView: ", e.getMessage(), "AppDetailsFragment");
        }
        return view;
    }
}
