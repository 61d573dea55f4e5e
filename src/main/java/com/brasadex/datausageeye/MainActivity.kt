/*
 * Sets up the app's main screen. It applies the stored night mode, inflates the layout and checks
 * that the ad view, the ad container and the bottom navigation are present, and connects the
 * bottom navigation and the action bar to the navigation controller. onCreate also enlarges and
 * centres the toolbar title, asks for notification permission if it is missing, applies the stored
 * language and starts mobile ads. onPostCreate and onRequestPermissionsResult start NotifyService
 * once POST_NOTIFICATIONS is granted. The permission helpers read the permissions the package
 * declares, but only POST_NOTIFICATIONS affects their result.
 */
package com.brasadex.datausageeye

import androidx.core.app.ActivityCompat



import androidx.navigation.ui.AppBarConfiguration
import app.wrapper.PreferenceManager

import androidx.navigation.Navigation

import androidx.navigation.ui.NavigationUI

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import androidx.navigation.NavController

import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

import androidx.appcompat.widget.AppCompatTextView

import app.ui.AdsInitializer

/** Main activity to manage fragments called. */
class MainActivity : AppCompatActivity() {

    /**
     * Set from the content view in onCreate; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adView: AdView
    lateinit var mAdsLayout: LinearLayout
    /**
     * Created first in onCreate because the night mode and language settings are both read from
     * its preferences.
     */
    lateinit var preferenceManager: PreferenceManager
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceManager = PreferenceManager(applicationContext, 10)
        // A missing key gives -1, and any value other than MODE_NIGHT_YES or MODE_NIGHT_NO makes
        // the app follow the system setting.
        when (preferenceManager.preferences.getInt(
            "night.mode",
            -1
        )) {
            AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            AppCompatDelegate.MODE_NIGHT_NO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        // Inflated with no parent and not attached, so the required views can be checked before
        // the tree becomes the content view.
        val root: View = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Id of the first required view that is missing from the layout
        var missingViewId = R.id.adView
        // Each missing view drops out of the nested checks to the throw at the end of onCreate.
        // For example, if nav_view is absent, missingViewId becomes R.id.nav_view and the message
        // ends with that id's resource name.
        val adView2: AdView? = root.findViewById(R.id.adView)
        if (adView2 != null) {
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            val activity_main: ConstraintLayout = root as ConstraintLayout
            val adsLayout2: LinearLayout? = root.findViewById(R.id.ads_layout)
            if (adsLayout2 != null) {
                val navView: BottomNavigationView? = root.findViewById(R.id.nav_view)
                if (navView != null) {
                    setContentView(activity_main)
                    var toolbar = java.util.ArrayList<android.view.View>()
                    // Converts the pixel dimension to sp and truncates it. For example, 55 px at a
                    // scaledDensity of 3.0 gives 18.33, which becomes 18 sp.
                    val actual_font_size: Int =
                        (getResources().getDimension(R.dimen.action_bar_title_text_size) /
                                getResources().getDisplayMetrics().scaledDensity).toInt()
                    val decorView: View = getWindow().getDecorView()
                    // Collects every view in the window whose text matches the activity title.
                    // This only finds views after setContentView has run.
                    decorView.findViewsWithText(toolbar, getTitle(), View.FIND_VIEWS_WITH_TEXT)

                    if (!toolbar.isEmpty()) {
                        var mToolBarTextView: AppCompatTextView? = null
                        // With a single match, the view is cast to AppCompatTextView without a
                        // type check. With several matches, the first one whose parent is a
                        // Toolbar is used, and if none has a Toolbar parent, the title styling is
                        // skipped.
                        if (toolbar.size == 1) {
                            mToolBarTextView = toolbar.get(0) as AppCompatTextView
                            mToolBarTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, actual_font_size.toFloat())
                        } else {
                            val view = toolbar.iterator()
                            while (true) {
                                if (!view.hasNext()) {
                                    mToolBarTextView = null
                                    break
                                }
                                val textView = view.next()
                                if (textView.getParent() is Toolbar) {
                                    (textView as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, actual_font_size.toFloat())
                                    mToolBarTextView = textView as AppCompatTextView
                                    break
                                }
                            }
                        }
                        if (mToolBarTextView != null) {
                            val layoutParams: ViewGroup.LayoutParams =
                                mToolBarTextView.getLayoutParams()
                            // The width is MATCH_PARENT, so the centred text spans the whole toolbar
                            // width rather than its own text width.
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            mToolBarTextView.setLayoutParams(layoutParams)
                            mToolBarTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                        }
                    }

                    // The notification request is made here, before navigation is set up;
                    // onPostCreate may issue a second request for the same permission.
                    if (!allPermissionsGranted()) {
                        getRuntimePermissions()
                    }
                    // These five destinations are treated as top level, so the action bar shows no
                    // Up arrow on any of them.
                    var ids = IntArray(5)
                    ids[0] = R.id.action_setting
                    ids[1] = R.id.action_GpsInfo
                    ids[2] = R.id.action_DataUsage
                    ids[3] = R.id.action_NetStats
                    ids[4] = R.id.action_AppsUsage
                    val hashSet = HashSet<Int?>()
                    // Adds each of the five ids to the set once; the set ignores repeated ids.
                    if (0 <= ids.size - 1) {
                        var idx = 0
                        while (true) {
                            hashSet.add(ids[idx])
                            if (idx == ids.size - 1) {
                                break
                            }
                            ++idx
                        }
                    }
                    val appBarConfiguration = AppBarConfiguration.Builder(hashSet as Set<Int>).build()
                    val navHostView: View
                    // Both branches throw if the nav host id is absent: requireViewById on API 28
                    // and above, an explicit exception below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        navHostView = ActivityCompat.requireViewById<View>(this, R.id.nav_host_fragment_activity_main)
                    } else {
                        navHostView = findViewById(R.id.nav_host_fragment_activity_main)
                            ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
                    }
                    // Walk up the view hierarchy and take the first NavController found
                    val navController: NavController = Navigation.findNavController(navHostView)
                    // The action bar title and Up arrow follow the current destination, using the
                    // top-level set built above.
                    NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

                    // Selecting a bottom navigation item navigates to the destination with the
                    // same id.
                    NavigationUI.setupWithNavController(navView, navController)
                    // Uses "en" when no language has been stored. updateConfiguration changes the
                    // resources for later lookups; text already set on inflated views stays as it
                    // is.
                    val languageCode = preferenceManager.preferences.getString(
                        "LANGUAGE_CODE",
                        "en"
                    )
                    val locale = Locale(languageCode)
                    Locale.setDefault(locale)
                    val config = resources.configuration
                    config.setLocale(locale)
                    resources.updateConfiguration(config, resources.displayMetrics)
                    // These return the same views checked earlier, which are now part of the
                    // content view.
                    mAdsLayout = findViewById(R.id.ads_layout)
                    adView = findViewById(R.id.adView)
                    mAdsLayout.visibility = View.VISIBLE
                    try {
                        // AdsInitializer receives the completion callback. Any exception is
                        // logged, and onCreate continues without ads.
                        MobileAds.initialize(
                            this,
                            AdsInitializer(this)
                        )
                    } catch (e4: java.lang.Exception) {
                        Log.e("MainActivity", "onCreate: " + e4.message)
                    }
                    // Reads the same key and applies the same locale steps a second time, after ad
                    // initialization.
                    val languageCodeResume = preferenceManager.preferences.getString(
                        "LANGUAGE_CODE",
                        "en"
                    )
                    val localeResume = Locale(languageCodeResume)
                    Locale.setDefault(localeResume)
                    val configResume = resources.configuration
                    configResume.setLocale(localeResume)
                    resources.updateConfiguration(configResume, resources.displayMetrics)
                    // Returning here skips the missing-view exception below.
                    return
                }
                missingViewId = R.id.nav_view
            } else {
                missingViewId = R.id.ads_layout
            }
        }
        val missingId: String = root.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }


    /**
     * Runs after onCreate and onStart, so the layout and the first permission request are already
     * in place.
     */
    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // From API 26, the service starts only when POST_NOTIFICATIONS is granted; otherwise
        // it is requested. Below 26 the service starts with no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startService(Intent(this, NotifyService::class.java));
            } else {
                // Request code NOTIFICATION_PERMISSION_REQUEST differs from PERMISSION_REQUESTS, so
                // results of the two requests can be told apart.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.POST_NOTIFICATIONS"),

                    NOTIFICATION_PERMISSION_REQUEST
                )
            }
        } else {
            startService(Intent(this, NotifyService::class.java))
        }
    }

    /** The service starts as soon as the user grants POST_NOTIFICATIONS to either request. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Checks the current grant state rather than grantResults. Calling startService on a
        // running service delivers another onStartCommand.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (isPermissionGranted(this, "android.permission.POST_NOTIFICATIONS")) {
            startService(Intent(this, NotifyService::class.java))
        }
    }

    /**
     * Returns false only when POST_NOTIFICATIONS is declared and not granted; other ungranted
     * permissions do not affect the result. Any exception also gives false, which leads onCreate
     * to request permissions.
     */
    private fun allPermissionsGranted(): Boolean {
        try {
            for (permission in getRequiredPermissions()) {
                if (!isPermissionGranted(this, permission) &&
                    permission == "android.permission.POST_NOTIFICATIONS"
                ) {
                    return false
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("MainActivity", "allPermissionsGranted: " + e.message)
            return false
        }
        return true
    }

    /**
     * Returns the permissions the package declares in its manifest. A null or empty list, or a
     * lookup failure such as an unknown package name, gives an empty array.
     */
    fun getRequiredPermissions(): Array<String> {
        var permissions: Array<String>?
        try {
            permissions =
                packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            permissions?.let {
                if (it.size > 0) {
                    return it
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("MainActivity", "getRequiredPermissions: " + e.message)
        }
        return arrayOf()
    }

    /**
     * Collects only an ungranted, declared POST_NOTIFICATIONS, checked against the application
     * context, and sends a request only when the list is not empty. Failures are logged and no
     * request is made.
     */
    private fun getRuntimePermissions() {
        try {
            val allNeededPermissions: java.util.ArrayList<String?> = ArrayList()
            val v = getRequiredPermissions().iterator()
            while (v.hasNext()) {
                val permission = v.next()
                if (!isPermissionGranted(
                        applicationContext,
                        permission
                    ) && permission == "android.permission.POST_NOTIFICATIONS"
                ) {
                    allNeededPermissions.add(permission)
                }
            }
            if (!allNeededPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(
                    this,
                    allNeededPermissions.toTypedArray(),
                    PERMISSION_REQUESTS
                )
            }
        } catch (ex: java.lang.Exception) {
            Log.e("MainActivity", "getRuntimePermissions: " + ex.message)
        }
    }

    /**
     * The two request codes, 0 and 1, must stay distinct so the two permission requests can be
     * told apart.
     */
    companion object {
        const val NOTIFICATION_PERMISSION_REQUEST = 0
        private const val PERMISSION_REQUESTS = 1

        /**
         * Logs the outcome of every check and returns false on any exception. JvmStatic lets Java
         * callers use it as a static method of MainActivity.
         */
        @JvmStatic
        fun isPermissionGranted(context: Context, permission: String): Boolean {
            try {
                return if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Log.i("MainActivity", "Permission granted: $permission")
                    true
                } else {
                    Log.i("MainActivity", "Permission NOT granted: $permission")
                    false
                }
            } catch (e: java.lang.Exception) {
                Log.e("MainActivity", "isPermissionGranted: " + e.message)
            }
            return false
        }
    }
}
