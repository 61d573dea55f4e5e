/*
 * Shows and edits the app's settings. Rows bound in onViewCreated are filled by refreshSettings
 * from the "preference" shared preferences, the current night mode and live permission checks.
 * Taps and switch changes go to SettingsClickListener and SettingsCheckListener, each created with
 * a number that tells the rows apart. onCreate builds the PreferenceManager and then asks the Play
 * review library for review info, with completion reported to SettingsCallback; launchReviewFlow
 * later shows the review through the same ReviewManager. refreshSettings runs once the views are
 * bound and again on every resume, so changes made outside the app appear when the user returns.
 */
package com.brasadex.datausageeye.ui.settings

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import app.api.ReviewResult
import androidx.fragment.app.Fragment
import app.formatting.LimitFormatter
import logging.Logger
import app.logging.PlayCoreLogger
import app.permission.PermissionUtils
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import app.review.GooglePlayReviewManager
import app.review.ReviewFlowTask
import app.review.ReviewInfoImpl
import app.review.ReviewManagerImpl
import app.review.ReviewResultReceiver
import app.reviewerror.ReviewErrorCodes
import app.settings.SettingsCallback
import app.settings.SettingsCheckListener
import app.settings.SettingsClickListener
import app.tasks.CompletionSource
import app.tasks.ResultTask
import app.wrapper.PreferenceManager
import app.wrapper.ServiceCompleteListener
import com.google.android.gms.common.api.Status
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.brasadex.datausageeye.R
import com.brasadex.datausageeye.views.LineSwitchView
import com.brasadex.datausageeye.views.LineView
import java.util.Locale

class SettingsFragment : Fragment() {

    /**
     * These row views are assigned only in onViewCreated; refreshSettings and the listeners read
     * them, so they must be bound before either runs.
     */
    lateinit var settingThemeView: LineView
    lateinit var settingPeriodStartDayView: LineView
    lateinit var settingPeriodLimitView: LineView
    lateinit var settingUnlimitedPlanView: LineSwitchView
    lateinit var settingNotificationPermanent: LineSwitchView
    lateinit var settingPermissionPhone: LineSwitchView
    lateinit var settingPermissionUsageAccess: LineSwitchView
    lateinit var settingPermissionIgnoreBatteryOptimization: LineSwitchView

    /**
     * Created in onCreate; refreshSettings reads the period limit, the start day and the raw
     * shared preferences through it.
     */
    lateinit var preferenceManager: PreferenceManager
    /**
     * This class never assigns it, so it must be set elsewhere before launchReviewFlow runs, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var reviewInfo: ReviewInfo
    /**
     * Assigned in requestReviewFlow and reused by launchReviewFlow, so the request must have run
     * before the launch.
     */
    lateinit var reviewManager: ReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception here, including requireContext failing or the review request throwing, is
        // logged instead of crashing. Because preferenceManager is assigned first, a review
        // failure still leaves it set.
        try {
            preferenceManager = PreferenceManager(requireContext(), 10)

            // The review request starts when the fragment is created, ahead of any tap on the rate
            // row, so the info has time to arrive.
            requestReviewFlow()
        } catch (e: Exception) {
            Logger.log("onCreate: ", e.message, "SettingsFragment")
        }

    }


    /**
     * Returns nothing itself; the outcome arrives asynchronously through the task's completion
     * listener.
     */
    fun requestReviewFlow() {

        val context = requireContext()
        val applicationContext = context.applicationContext
        // The application context is preferred so the review manager is tied to the application
        // rather than the fragment's host; the fragment's context is used only when that is null.
        val reviewContext = applicationContext ?: context

        // The Play review library runs the request. The lines after the return are an inlined copy
        // of its internals that no longer runs.
        reviewManager = ReviewManagerFactory.create(reviewContext)
        // The number 0 tells this completion apart from the launch completion, which uses the same
        // callback class with 2.
        reviewManager.requestReviewFlow().addOnCompleteListener(SettingsCallback(this, 0))
        return

        val legacyManager = ReviewManagerImpl(GooglePlayReviewManager(reviewContext))
        val reviewClient = legacyManager.client as GooglePlayReviewManager

        val logger = GooglePlayReviewManager.logger
        logger.info("requestInAppReview (%s)", reviewClient.packageName)

        val task: ResultTask
        if (reviewClient.service == null) {
            // The review service is unavailable, so the flow fails right away
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e(
                    "PlayCore",
                    PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version")
                )
            }
            val errorMessages = ReviewErrorCodes.messages
            val message = String.format(
                Locale.getDefault(),
                "Review Error(%d): %s",
                -1,
                if (!errorMessages.containsKey(-1)) ""
                else errorMessages[-1] as String +
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                    ReviewErrorCodes.names[-1] as String + ")"
            )
            val status = Status(-1, message, null)
            val exception = ReviewResult(status)
            task = ResultTask()
            task.setException(exception)
        }
        else
        {
            val taskCompletionSource = CompletionSource()
            val service = reviewClient.service
            val flowTask = ReviewFlowTask(reviewClient, taskCompletionSource, taskCompletionSource, 0)
            synchronized(service.lock) {
                service.pendingSources.add(taskCompletionSource)
                taskCompletionSource.task.addOnCompleteListener(
                    ServiceCompleteListener(service, 8, taskCompletionSource)
                )
            }
            synchronized(service.lock) {
                if (service.connectionCount.getAndIncrement() > 0) {
                    val serviceLogger = service.logger
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayCoreLogger.format(serviceLogger.tag, "Already connected to the service."))
                    }
                }
            }
            service.getHandler().post(ReviewFlowTask(service, taskCompletionSource, flowTask, 1))
            task = taskCompletionSource.task
        }
        task.addOnCompleteListener(SettingsCallback(this, 0))

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            val progressDialog = ProgressDialog(requireContext())

            // Click listener numbers: 0 is contact, 1 is rate, 2 is theme, 3 is period start day
            // and 4 is period limit, all sharing one listener class.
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


            // Only four switches get check listeners (numbers 0 to 3); the battery-optimization
            // switch is only set from system state in refreshSettings.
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

            // The rows are filled only after every view above is bound; if a lookup throws first,
            // the catch below logs it and this call is skipped.
            refreshSettings()
        } catch (e: Exception) {
            Logger.log("onCreateView: ", e.message, "SettingsFragment")
        }
    }

    // The permission switches follow what the user granted in system settings meanwhile.
    override fun onResume() {
        super.onResume()
        refreshSettings()
    }

    fun refreshSettings() {

        // SharedPreferences are fetched again on every refresh before any value is read from them.
        preferenceManager.preferences =
            preferenceManager.context.getSharedPreferences("preference", Context.MODE_PRIVATE)

        val context = requireContext()

        // For example, MODE_NIGHT_YES shows the mode_night_true label. Both MODE_NIGHT_UNSPECIFIED
        // and any mode not listed fall back to the follow-system label.
        val themeName = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_UNSPECIFIED,
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> context.getString(R.string.mode_night_follow_system)

            AppCompatDelegate.MODE_NIGHT_YES -> context.getString(R.string.mode_night_true)

            AppCompatDelegate.MODE_NIGHT_NO -> context.getString(R.string.mode_night_false)

            else -> context.getString(R.string.mode_night_follow_system)
        }

        settingThemeView.setInfo(themeName)

        // The limit is passed through LimitFormatter, while the start day is shown as its plain
        // number, for example 1 becomes "1".
        settingPeriodLimitView.setInfo(LimitFormatter.format(preferenceManager.periodLimit))

        settingPeriodStartDayView.setInfo(preferenceManager.startDay.toString())


        // A missing key counts as false for the unlimited plan but as true for the permanent
        // notification, so a fresh install shows the notification switch on.
        settingUnlimitedPlanView.setSwitchState(
            preferenceManager.preferences.getBoolean("period.unlimited_plan", false)
        )

        settingNotificationPermanent.setSwitchState(
            preferenceManager.preferences.getBoolean("notification.permanent", true)
        )

        // The permission switches reflect live system checks rather than stored values, which is
        // why onResume calls this method again.
        settingPermissionPhone.setSwitchState(
            PermissionUtils.hasPhoneStatePermission(requireContext())
        )

        settingPermissionUsageAccess.setSwitchState(
            PermissionUtils.hasUsageStatsPermission(requireContext())
        )

        // The package name is passed so the check covers this app's own battery-optimization
        // exemption.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        settingPermissionIgnoreBatteryOptimization.setSwitchState(
            pm.isIgnoringBatteryOptimizations(context.packageName)
        )


        // This reads the same key as the unlimited-plan switch: with the plan on, the limit row is
        // titled as a time limit, otherwise as a data limit.
        if (preferenceManager.preferences.getBoolean("period.unlimited_plan", false)) {
            settingPeriodLimitView.title = getString(R.string.period_time_limit)
        } else {
            settingPeriodLimitView.title = getString(R.string.period_data_limit)
        }
    }

    /**
     * Needs both reviewManager (from requestReviewFlow) and reviewInfo to be set; completion is
     * reported to SettingsCallback with number 2.
     */
    fun launchReviewFlow() {

        // requireActivity throws if the fragment is not attached, so this should only run from UI
        // events while the fragment is shown.
        val activity = requireActivity()
        // The Play review library shows the flow; what follows the return is its old inlined copy.
        reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(SettingsCallback(this, 2))
        return
        val info = reviewInfo as ReviewInfoImpl

        val task: ResultTask
        if (info.isNoOp) {
            task = ResultTask()
            task.setResult(null)
        }
        else
        {
            val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
            intent.putExtra("confirmation_intent", info.confirmationIntent)
            intent.putExtra(
                "window_flags",
                activity.window.decorView.windowSystemUiVisibility)
            val taskCompletionSource = CompletionSource()
            // The task completes only when the result receiver is called. That call goes through
            // reviewManager.handler.
            intent.putExtra(
                "result_receiver",
                ReviewResultReceiver((reviewManager as ReviewManagerImpl).handler as Handler, taskCompletionSource)
            )
            activity.startActivity(intent)
            task = taskCompletionSource.task
        }
        task.addOnCompleteListener(SettingsCallback(this, 2))

    }

}
