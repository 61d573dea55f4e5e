package com.brasadex.datausageeye.ui.settings

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment as BaseFragment
import app.formatting.DateFormatter
import logging.Logger
import app.permission.PermissionUtils
import com.google.android.play.core.review.ReviewManager as MyItemsRepository
import com.google.android.play.core.review.ReviewInfo as AppReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.ReviewInfo as ReviewInfoImpl
import app.settings.SettingsCallback
import app.settings.SettingsCheckListener
import app.settings.SettingsClickListener
import app.wrapper.PreferenceManager
import com.google.android.gms.common.api.Status
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.brasadex.datausageeye.R
import com.brasadex.datausageeye.views.LineSwitchView
import com.brasadex.datausageeye.views.LineView
import java.util.Locale

class SettingsFragment : BaseFragment() {

    lateinit var settingThemeView: LineView
    lateinit var settingPeriodStartDayView: LineView
    lateinit var settingPeriodLimitView: LineView
    lateinit var settingUnlimitedPlanView: LineSwitchView
    lateinit var settingNotificationPermanent: LineSwitchView
    lateinit var settingPermissionPhone: LineSwitchView
    lateinit var settingPermissionUsageAccess: LineSwitchView
    lateinit var settingPermissionIgnoreBatteryOptimization: LineSwitchView

    lateinit var preferenceManager: PreferenceManager
    lateinit var reviewInfo: AppReviewInfo
    lateinit var reviewManager: MyItemsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any failure here is only logged. preferenceManager and reviewManager stay unassigned,
        // and later reads of them throw.
        try {
            preferenceManager = PreferenceManager(requireContext(), 10)

            val groupId = (preferenceManager.preferences as SharedPreferences).getString("user_group_id", "1")

            val context = requireActivity()

            requireContext()

            requestReviewFlow()
        } catch (e: Exception) {
            Logger.log("onCreate: ", e.message, "SettingsFragment")
        }

    }


    fun requestReviewFlow() {

        val context = requireContext()
        val applicationContext = context.applicationContext
        // The application context is preferred so the review manager does not keep a reference to
        // the fragment's context. The fragment context is used when applicationContext is null.
        val reviewContext = applicationContext ?: context

        reviewManager = ReviewManagerFactory.create(reviewContext)

        val task = reviewManager.requestReviewFlow()

        // Both branches reach here. In the unavailable-service branch the task has already failed,
        // so the callback sees a completed task.
        task.addOnCompleteListener(SettingsCallback(this, 0))

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            val progressDialog = ProgressDialog(requireContext())

            view.findViewById<View>(R.id.action_contact_us).setOnClickListener(
                SettingsClickListener(this, 0)
            )
            view.findViewById<View>(R.id.action_rate_us).setOnClickListener(
                SettingsClickListener(this, 1)
            )

            settingThemeView = view.findViewById(R.id.view_theme)
            settingPeriodStartDayView = view.findViewById(R.id.view_period_start_day)
            settingPeriodLimitView = view.findViewById(R.id.view_period_limit)
            settingUnlimitedPlanView = view.findViewById(R.id.view_unlimited_plan)
            settingNotificationPermanent = view.findViewById(R.id.view_notification_permanent)
            settingPermissionPhone = view.findViewById(R.id.view_permission_phone)
            settingPermissionUsageAccess = view.findViewById(R.id.view_permission_usage_access)
            settingPermissionIgnoreBatteryOptimization = view.findViewById(R.id.view_ignore_battery_optimization)

            settingThemeView.setOnClickListener(SettingsClickListener(this, 2))

            settingPeriodStartDayView.setOnClickListener(
                SettingsClickListener(this, 3)
            )

            settingPeriodLimitView.setOnClickListener(
                SettingsClickListener(this, 4)
            )


            settingUnlimitedPlanView.setCheckedChangeListener(
                SettingsCheckListener(this, 0)
            )
            settingNotificationPermanent.setCheckedChangeListener(
                SettingsCheckListener(this, 1)
            )
            settingPermissionPhone.setCheckedChangeListener(
                SettingsCheckListener(this, 2)
            )
            settingPermissionUsageAccess.setCheckedChangeListener(
                SettingsCheckListener(this, 3)
            )

            refreshSettings()
        } catch (e: Exception) {
            Logger.log("onCreateView: ", e.message, "SettingsFragment")
        }
    }

    fun refreshSettings() {

        // Replaces the preferences object on every refresh. All reads below come from the private
        // "preference" file.
        preferenceManager.preferences =
            (preferenceManager.context as Context).getSharedPreferences("preference", Context.MODE_PRIVATE)

        val context = requireContext()

        // UNSPECIFIED and any unrecognised mode are shown the same as follow-system.
        val themeName = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_UNSPECIFIED,
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> context.getString(R.string.mode_night_follow_system)

            AppCompatDelegate.MODE_NIGHT_YES -> context.getString(R.string.mode_night_true)

            AppCompatDelegate.MODE_NIGHT_NO -> context.getString(R.string.mode_night_false)

            else -> context.getString(R.string.mode_night_follow_system)
        }

        settingThemeView.setInfo(themeName)

        settingPeriodLimitView.setInfo(DateFormatter.format(preferenceManager.periodLimit, (preferenceManager.preferences as SharedPreferences).getString("period.limit.unit", "GB")))

        settingPeriodStartDayView.setInfo(preferenceManager.startDay.toString())


        settingUnlimitedPlanView.setSwitchState(
            (preferenceManager.preferences as SharedPreferences).getBoolean("period.unlimited_plan", false)
        )

        // When the key has never been written, the permanent notification shows as on, unlike the
        // unlimited plan, which defaults to off.
        settingNotificationPermanent.setSwitchState(
            (preferenceManager.preferences as SharedPreferences).getBoolean("notification.permanent", true)
        )

        // These switches show the permissions granted right now, not a stored value. Calling
        // refresh again after the user returns from system settings updates them.
        settingPermissionPhone.setSwitchState(
            PermissionUtils.hasPhoneStatePermission(requireContext())
        )

        settingPermissionUsageAccess.setSwitchState(
            PermissionUtils.hasUsageStatsPermission(requireContext())
        )

        val context1 = requireContext()
        val pm = context1.getSystemService(Context.POWER_SERVICE) as PowerManager
        settingPermissionIgnoreBatteryOptimization.setSwitchState(
            pm.isIgnoringBatteryOptimizations(context1.packageName)
        )


        // The limit title follows the unlimited plan flag: time limit when it is set, data limit
        // otherwise.
        if ((preferenceManager.preferences as SharedPreferences).getBoolean("period.unlimited_plan", false)) {
            settingPeriodLimitView.title = getString(R.string.period_time_limit)
        } else {
            settingPeriodLimitView.title = getString(R.string.period_data_limit)
        }
    }

    fun launchReviewFlow2() {

        val manager = reviewManager
        val activity = requireActivity()
        // reviewInfo must be assigned before this runs, or reading the lateinit property throws.
        // It must also be a ReviewInfoImpl, or the cast throws.
        val info = reviewInfo as ReviewInfoImpl

        val task = manager.launchReviewFlow(activity, info)
        task.addOnCompleteListener(SettingsCallback(this, 2))

    }

}
