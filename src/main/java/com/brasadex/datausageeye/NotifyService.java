/*
 * Runs on each start command and first reads the permanent-notification setting. When the setting
 * is on, it creates the channel where needed, totals the device's mobile bytes for the current
 * billing period, and posts one ongoing notification. That notification always uses the same id,
 * so each start replaces the earlier text instead of adding another. When the setting is off, it
 * cancels that notification, stops itself and asks not to be restarted.
 */
package com.brasadex.datausageeye;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.wrapper.ObjectWrapper;
import app.wrapper.PreferenceManager;

import dates.DateUtils;

import java.text.DecimalFormat;

/**
 * Keeps an ongoing notification with this billing period's mobile usage while the permanent
 * notification setting is on (the default); with the setting off it removes it and stops.
 */
public final class NotifyService extends Service {
    public static final String CHANNEL_ID = "usage";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PreferenceManager preferenceManager = new PreferenceManager(this, 10);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (!preferenceManager.preferences.getBoolean("notification.permanent", true)) {
            notificationManager.cancel(NOTIFICATION_ID);
            stopSelf();
            return START_NOT_STICKY;
        }
        // Notification channels exist only from Android 8.0 on, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Both directions, from the start of the current period until now, as the home screen counts.
        long bytes = new ObjectWrapper(this).getDeviceMobileBytes(2, DateUtils.getPeriodStartMillis(preferenceManager.getStartDay()), DateUtils.getCurrentMillis());
        // A negative total is clamped to 0 before the conversion.
        double megabytes = Math.max(bytes, 0L) / 1048576.0d;
        // Up to 1024 MB the value shows as whole megabytes, truncated, so 1572864 bytes (1.5 MB)
        // show as 1 MB. Above 1024 MB it shows GB with one decimal.
        String usage = megabytes > 1024.0d
                ? new DecimalFormat("0.0").format(megabytes / 1024.0d) + " " + getString(R.string.giga_byte)
                : (int) megabytes + " " + getString(R.string.mega_byte);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_usage, usage))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        // START_STICKY lets the system restart the service after killing it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
