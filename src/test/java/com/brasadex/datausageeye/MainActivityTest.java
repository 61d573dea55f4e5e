/*
 * Builds MainActivity under Robolectric with traffic samples in ShadowNetworkStatsManager and
 * values in the "preference" SharedPreferences. It then checks the bottom navigation, the toolbar
 * title, the ad load count, night mode, and the NotifyService the activity starts. Service tests
 * first grant POST_NOTIFICATIONS so MainActivity starts the service at once. They take the intent
 * it started, run the service with it, and read what NotificationManager received. Each test
 * begins with the samples cleared and the shadow reinstalled.
 */
package com.brasadex.datausageeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brasadex.datausageeye.ui.apps.AppsFragment;
import com.brasadex.datausageeye.ui.history.HistoryFragment;
import com.brasadex.datausageeye.ui.home.HomeFragment;
import com.brasadex.datausageeye.ui.settings.SettingsFragment;
import com.brasadex.datausageeye.ui.wifi.WifiFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

/** The main shell (navigation, title, ad, night mode) and the NotifyService it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // Tests write here before building the activity, because the values are read as it starts.
    private final SharedPreferences prefs = app.getSharedPreferences("preference", Context.MODE_PRIVATE);
    // Its shadow records posted notifications by id.
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void traffic() {
        // Robolectric resets no shadow that a test names itself: clear the samples here.
        ShadowNetworkStatsManager.reset();
        // install() follows reset(), so each test starts with the shadow in place and no samples.
        ShadowNetworkStatsManager.install();
    }

    @Test
    public void bottomNavigationShowsEachScreenWithCentredTitleAndAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks setup posted to the main looper, after which exactly one ad load is
        // expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adView.loadCount);

        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        // The title is taken as the toolbar's first child. It must span the full width, centre its
        // text, and match the dimension resource's size within half a pixel.
        TextView title = (TextView) toolbar.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, title.getLayoutParams().width);
        assertEquals(View.TEXT_ALIGNMENT_CENTER, title.getTextAlignment());
        assertEquals(activity.getResources().getDimension(R.dimen.action_bar_title_text_size), title.getTextSize(), 0.5f);

        // Three parallel arrays: item i must show fragment class i under title i. HomeFragment
        // comes last, after each other screen has been shown.
        int[] items = {R.id.action_GpsInfo, R.id.action_NetStats, R.id.action_AppsUsage, R.id.action_setting, R.id.action_DataUsage};
        Class<?>[] screens = {WifiFragment.class, HistoryFragment.class, AppsFragment.class, SettingsFragment.class, HomeFragment.class};
        int[] titles = {R.string.title_wifi, R.string.title_history, R.string.title_apps, R.string.title_settings, R.string.title_data_usage};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The shown screen is the primary navigation fragment of the nav host's child manager.
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
            assertEquals(screens[i], host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
            assertEquals(activity.getString(titles[i]), title.getText().toString());
        }
    }

    @Test
    public void nightModeComesFromPreferences() {
        // A stored 2 maps to MODE_NIGHT_YES, 1 to MODE_NIGHT_NO, and no value to
        // MODE_NIGHT_FOLLOW_SYSTEM. Each new activity applies the stored value during setup.
        prefs.edit().putInt("night.mode", 2).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        prefs.edit().putInt("night.mode", 1).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        prefs.edit().remove("night.mode").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    /** MainActivity with POST_NOTIFICATIONS granted, then the NotifyService it started. */
    private ServiceController<NotifyService> notifyServiceFromMainActivity() {
        // Granted before the activity is built, so MainActivity starts the service rather than
        // asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent MainActivity started is reused, so the service runs with exactly what the
        // activity sent.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
        // create() and then startCommand, with flags 0 and start id 1, run the service's own start
        // path.
        return Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void notificationShowsThisPeriodsMobileUsage() {
        // The period starts today, so only samples from today count.
        prefs.edit().putInt("period.start", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).commit();
        long now = System.currentTimeMillis();
        int uid = app.getApplicationInfo().uid;
        // Mobile (type 0) this period is 1024 MiB received plus 512 MiB sent = 1536 MiB = 1.5 GiB,
        // shown as "1.5 GB". The 700 MiB on Wi-Fi (type 1) is left out, and << 20 multiplies by
        // 1048576.
        ShadowNetworkStatsManager.addSample(now, 0, uid, 1024L << 20, 512L << 20);
        ShadowNetworkStatsManager.addSample(now, 1, uid, 700L << 20, 0);
        // Before the stored reset day (today): another period.
        ShadowNetworkStatsManager.addSample(now - 2 * 86400000L, 0, uid, 900L << 20, 0);
        notifyServiceFromMainActivity();

        Notification notification = shadowOf(notifications).getNotification(NotifyService.NOTIFICATION_ID);
        // The notification must carry the ongoing flag.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("1.5 GB used this period", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void permanentNotificationOffPostsNothing() {
        // With the permanent notification turned off, the service must post nothing and stop
        // itself.
        prefs.edit().putBoolean("notification.permanent", false).commit();
        ServiceController<NotifyService> service = notifyServiceFromMainActivity();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void notificationPermissionIsAskedAndTheServiceStartsOnceGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the grant, setup asks for POST_NOTIFICATIONS and starts no service.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertNull(shadowOf(activity).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The permission is granted in the shadow, and not only in the result array, before the
        // result is delivered.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(NotifyService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
