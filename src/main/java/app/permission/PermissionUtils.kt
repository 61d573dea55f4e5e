/*
 * Checks and requests two permissions: usage-stats access, an app-op granted on a system settings
 * screen, and the READ_PHONE_STATE runtime permission. Usage access is checked through
 * AppOpsManager and requested by opening the usage-access settings, first scoped to this package
 * and then unscoped if that launch fails. Phone-state access is checked with ContextCompat and
 * requested through the runtime permission dialog, whose result goes back to the calling activity.
 */
package app.permission

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    @JvmStatic
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode: Int
        mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.packageName)
        // On API 29 and above the result comes from unsafeCheckOpNoThrow; mode decides only on
        // older versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        else
            mode == AppOpsManager.MODE_ALLOWED
    }

    @JvmStatic
    fun hasPhoneStatePermission(context: Context): Boolean {
        // True only once the runtime permission is held; a request's answer arrives
        // asynchronously, so a check made right after requestPhoneStatePermission can still return
        // false.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    }

    @JvmStatic
    fun openUsageAccessSettings(context: Context, usePackage: Boolean) {
        try {
            val permitIntent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)

            if (usePackage) {
                permitIntent.data = Uri.parse("package:" + context.packageName)
            }
            context.startActivity(permitIntent)

        } catch (ex: Exception) {
            ex.printStackTrace()
            // A failed scoped launch leads to one retry with usePackage false, so the recursion is
            // at most one level deep; if the unscoped launch also fails, a toast is shown instead.
            if (usePackage) {
                // Retry without the package data
                openUsageAccessSettings(context, false)
            } else {
                val errorMsg = "Unable to request permission"
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
            }
        }

    }

    /** Asks for READ_PHONE_STATE; the answer arrives with request code 37. */
    @JvmStatic
    fun requestPhoneStatePermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_PHONE_STATE), 37)
    }

    /** Opens the usage-access settings for this app. */
    @JvmStatic
    fun requestUsageStatsPermission(context: Context) {
        openUsageAccessSettings(context, true)
    }
}
