/*
 * Opens a dialog showing details for one app usage entry when its view is clicked. It passes the
 * entry's package name and network type to the dialog as fragment arguments.
 */
package app.details

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class AppDetailsClickListener(val item : AppUsageItem, val holder : AppUsageHolder) : View.OnClickListener {

    override fun onClick(view : View?) {
        try {
            val ft : DialogFragment = AppDetailsFragment()
            val args = Bundle()
            args.putString("ARGS_PACKAGE", item.packageName)
            args.putInt("ARGS_NETWORKTYPE", item.networkType)
            ft.arguments = args
            // The holder's context must be a FragmentActivity; otherwise the cast throws and the
            // catch below only logs it.
            ft.show((holder.context as FragmentActivity).supportFragmentManager, "AppDetailsFragment")
        } catch (e : Exception) {
            Log.d("this", e.message!!)
        }
    }

}
