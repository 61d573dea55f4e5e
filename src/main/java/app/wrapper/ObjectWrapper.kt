/*
 * Wraps one value of varying type together with a kind number and implements many callback and
 * adapter interfaces on top of it. The constructors choose the kind and, for some kinds, create
 * the wrapped value. Methods h, a, f, n and m branch on kind. The other methods cast the wrapped
 * value directly to the type they need. The handled work spans activity results, menu callbacks,
 * an app set ID task continuation, child view edge measurement, content info building, WebView
 * provider wrapping, network usage totals, chart axis labels, URL building and filling a parameter
 * map. A wrapper works only when it was built with the kind and value that the called method
 * expects.
 */
package app.wrapper

import android.app.Activity
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase_Impl

import b0.F_2
import b0.J

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.internal.ads.V7
import com.google.android.material.bottomnavigation.BottomNavigationView

import i0.E_2

import java.io.IOException
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

import m.D_2
import m.w_2

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import v0.B_2
import v0.C_2
import v0.Z_2

/**
 * The field `object` is the only state the methods read and write. Each method's cast defines
 * which value type it accepts. Calling a method on a wrapper that holds another type throws
 * ClassCastException, and so does a kind whose constructor left the value null.
 */
class ObjectWrapper(@JvmField var `object`: Any?, @JvmField val kind: Int) : v1.b_2, L0.q_2, O.c_2, P1.f_2, m.j_2, e.b_2, w_2, C2.a_2, com.github.mikephil.charting.formatter.ValueFormatter, Z_2 {
    /**
     * Only kinds 4, 9, 21, 14 and 6 get a value here: a HashMap for setParameters, a String for
     * buildUrl, a DecimalFormat for getAxisLabel, a plain Any, or a ConcurrentHashMap. Every other
     * kind keeps a null value until `object` is assigned.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            4 -> `object` = HashMap<Any, Any>()
            9 -> `object` = V7.a.q() as String
            21 -> `object` = DecimalFormat("##")
            14 -> {
                `object` = Any()
                Handler(Looper.getMainLooper(), e3.e_2(this))
            }
            6 -> {
                `object` = ConcurrentHashMap<Int, Any>()
                AtomicInteger(0)
            }

            else -> {}
        }
    }

    /**
     * Keeps the listener with kind 13; the adapter argument is not stored.
     */
    constructor(adapter: AbstractAdViewAdapter, listener: R1.j_2) : this(listener, 13)

    /**
     * Kind 24 holds the system NetworkStatsManager that the four byte-count methods query.
     */
    constructor(context: Context) : this(context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager, 24)

    constructor(database: WorkDatabase_Impl) : this(database, 0) {
        V0.b_2(database, 3)
    }

    /**
     * Kind 5 stores the result of K2.a_2.o for the clip. The j, p, r and c methods later cast that
     * result to ContentInfo.Builder.
     */
    constructor(data: ClipData, flags: Int) : this(K2.a_2.o(data, flags), 5)

    /**
     * Kind 11 finishes a billing proxy activity. Every other kind delivers an activity result to a
     * fragment through the wrapped J.
     */
    override fun h(obj: Any?) {
        when (kind) {
            11 -> {
                val result = obj as e.a_2
                val proxyBillingActivity = `object` as ProxyBillingActivityV2
                val data = result.j
                val responseCode = com.google.android.gms.internal.play_billing.n_2.a(data, "ProxyBillingActivityV2").b
                val resultReceiver = proxyBillingActivity.E
                // The receiver stored in E, if present, gets the derived response code and the
                // extras of the result intent before anything is logged.
                resultReceiver?.send(responseCode, data?.extras)
                val resultCode = result.i
                // Logs a message unless both checks pass, for example result code RESULT_OK with
                // response code 0. The activity is finished in every case.
                if (resultCode != Activity.RESULT_OK || responseCode != 0) {
                    com.google.android.gms.internal.play_billing.n_2.c(
                        "ProxyBillingActivityV2",
                        "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
                    )
                }
                proxyBillingActivity.finish()
            }

            else -> {
                val activityResult = obj as e.a_2
                val fragmentManager = `object` as J

                // pollLast removes the newest entry, so results are matched last-in first-out. The
                // entry stays removed even when the fragment lookup below fails.
                val endpoint = fragmentManager.D.pollLast() as F_2?
                if (endpoint == null) {
                    Log.w("FragmentManager", "No Activities were started for result for $this")
                    return
                }

                val fragment = fragmentManager.c.e(endpoint.i)

                if (fragment == null) {
                    Log.w(
                        "FragmentManager",
                        "Activity result delivered for unknown Fragment ${endpoint.i}"
                    )
                    return
                }
                // Passes the entry's j value together with the result code and the result intent.
                fragment.w(endpoint.j, activityResult.i, activityResult.j)
            }
        }
    }

    /**
     * Kind 15 hands the closed menu to h.w_2.r. Other kinds first run a D_2 menu's reset call and
     * then forward to the callback in field m, if one is set.
     */
    override fun a(menu: m.l_2?, allMenusAreClosing: Boolean) {
        when (kind) {
            15 -> {
                (`object` as h.w_2).r(menu)
            }

            else -> {
                if (menu is D_2) {
                    menu.z.k().c(false)
                }
                val callback = (`object` as n.k_2).m
                callback?.a(menu, allMenusAreClosing)
            }
        }
    }

    private fun ignoreMenu(menu: m.l_2?) {}

    override fun b(): Array<String> {
        return (`object` as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Continuation for a task. It returns the task unchanged unless the task ended with a g2.d_2
     * exception carrying a status code that is handled below. Statuses 43001, 43002, 43003 and 17
     * are answered by the task from client.j. Status 43000 gives a failed task with an
     * internal-error message. Status 15 gives a failed task with a timeout message. Any other
     * status leaves the original task.
     */
    override fun d(task: C2.o_2): Any {
        val client = `object` as V0.e_2
        var result = task
        if (!task.d() && !task.d) {
            val exception = task.b()
            if (exception is g2.d_2) {
                val statusCode = exception.i.i
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        val error = Exception("Failed to get app set ID due to an internal error. Please try again later.")
                        val failedTask = C2.o_2()
                        failedTask.e(error)
                        result = failedTask
                    } else if (statusCode == 15) {
                        val error = Exception("The operation to get app set ID timed out. Please try again later.")
                        val failedTask = C2.o_2()
                        failedTask.e(error)
                        return failedTask
                    }
                } else {
                    // These status codes fall back to the other app set ID source
                    result = (client.j as s2.e_2).b()
                }
            }
        }
        return result
    }

    override fun e(): Int {
        val layoutManager = `object` as B_2
        return layoutManager.o - layoutManager.D()
    }

    override fun o(): Int {
        return (`object` as B_2).G()
    }

    /**
     * Outer top edge: the view's top minus the top of rect b and the top margin. For example, top
     * 100, b.top 8 and margin 4 give 88.
     */
    override fun k(view: View): Int {
        val layoutParams = view.layoutParams as C_2
        return view.top - (view.layoutParams as C_2).b.top - layoutParams.topMargin
    }

    /**
     * j, p and r each forward one field (extras, link Uri or flags) to the wrapped
     * ContentInfo.Builder through K2.a_2. The builder is read only when c builds it.
     */
    override fun j(extras: Bundle?) {
        K2.a_2.A(`object` as ContentInfo.Builder, extras)
    }

    override fun p(linkUri: Uri?) {
        K2.a_2.z(`object` as ContentInfo.Builder, linkUri)
    }

    /**
     * Outer bottom edge: the bottom plus the bottom of rect b and the bottom margin. For example,
     * bottom 200, b.bottom 6 and margin 10 give 216.
     */
    override fun q(view: View): Int {
        val layoutParams = view.layoutParams as C_2
        return view.bottom + (view.layoutParams as C_2).b.bottom + layoutParams.bottomMargin
    }

    override fun l(i: Int): View? {
        return (`object` as B_2).u(i)
    }

    override fun r(flags: Int) {
        K2.a_2.y(`object` as ContentInfo.Builder, flags)
    }

    /**
     * Returns the package name of the Context held in f.a_2.i. A null name throws instead of
     * returning.
     */
    override fun get(): String {
        val packageName = ((`object` as f.a_2).i as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Writes a "params" object. The Base64 text of the body is written only when the raw byte
     * count is below 10000. Larger bodies get "bodydigest", the result of P1.e_2.a on the Base64
     * text with "MD5", and no body field at all when that result is null.
     */
    @Throws(IOException::class)
    override fun g(writer: JsonWriter) {
        writer.name("params").beginObject()
        val body = `object` as ByteArray
        val length = body.size
        val encodedBody = Base64.encodeToString(body, 0)
        // Large bodies are logged only as a digest
        if (length < 10000) {
            writer.name("body").value(encodedBody)
        } else {
            val digest = P1.e_2.a(encodedBody, "MD5")
            if (digest != null) {
                writer.name("bodydigest").value(digest)
            }
        }
        // The raw byte count is always written, so a 12000-byte body still reports 12000 here.
        writer.name("bodylength").value(length.toLong())
        writer.endObject()
    }

    /**
     * Builds the ContentInfo from the collected fields and wraps it in O.f_2 through e2.i.
     */
    override fun c(): O.f_2 {
        return O.f_2(e2.i((`object` as ContentInfo.Builder).build()))
    }

    /**
     * Both WebView methods pass the factory's result through k4.b_2.b along with the interface
     * class the caller expects.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return k4.b_2.b(
            StaticsBoundaryInterface::class.java,
            (`object` as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return k4.b_2.b(
            WebViewProviderBoundaryInterface::class.java,
            (`object` as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Sums device-wide usage for network type 0 over the time range. The networkType argument is
     * passed on as the direction for selectBytes. Any exception gives -1, so callers must treat a
     * negative result as failure.
     */
    fun getDeviceMobileBytes(networkType: Int, startTime: Long, endTime: Long): Long {
        try {
            val networkStatsManager = `object` as NetworkStatsManager
            val bucket =
                networkStatsManager.querySummaryForDevice(0, null, startTime, endTime)
            return selectBytes(bucket, networkType)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * Walks every bucket for the uid on network type 0 and adds each bucket's bytes for the chosen
     * direction. For example, buckets with rx 100 and tx 50 and with rx 20 and tx 5, in direction
     * 2, give 175.
     */
    fun getUidMobileBytes(
        uid: Int,
        networkType: Int,
        startTime: Long,
        endTime: Long
    ): Long {
        try {
            val networkStatsManager = `object` as NetworkStatsManager
            val networkStats =
                networkStatsManager.queryDetailsForUid(0, null, startTime, endTime, uid)
            var totalBytes = 0L
            // One Bucket object is reused; each getNextBucket call overwrites it before its bytes
            // are added.
            val bucket = NetworkStats.Bucket()
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket)
                totalBytes += selectBytes(bucket, networkType)
            }
            networkStats.close()
            return totalBytes
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * Same as getDeviceMobileBytes but on network type 1, with -1 on any exception.
     */
    fun getDeviceWifiBytes(networkType: Int, startTime: Long, endTime: Long): Long {
        try {
            val networkStatsManager = `object` as NetworkStatsManager
            val bucket =
                networkStatsManager.querySummaryForDevice(1, null, startTime, endTime)
            return selectBytes(bucket, networkType)
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * Same as getUidMobileBytes but on network type 1.
     */
    fun getUidWifiBytes(
        uid: Int,
        networkType: Int,
        startTime: Long,
        endTime: Long
    ): Long {
        try {
            val networkStatsManager = `object` as NetworkStatsManager
            val networkStats =
                networkStatsManager.queryDetailsForUid(1, null, startTime, endTime, uid)
            var totalBytes = 0L
            val bucket = NetworkStats.Bucket()
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket)
                totalBytes += selectBytes(bucket, networkType)
            }
            networkStats.close()
            return totalBytes
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * Turns an hour value from 0 to 24 into a label using the "##" format set by the kind 21
     * constructor. For example, 15 gives "3PM", 12 gives "12PM" and 24 gives "0AM".
     */
    override fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase): String {
        val formatHr = `object` as DecimalFormat
        return if (value == 24.0f) formatHr.format(0L) + "AM"
        else if (value == 12.0f) formatHr.format(value.toDouble()) + "PM"
        else if (value > 12.0f) formatHr.format((value - 12).toDouble()) + "PM"
        else formatHr.format(value.toDouble()) + " AM"
    }

    /**
     * Clears any running animation on the child at that index before the child is removed from the
     * RecyclerView.
     */
    fun removeItemAt(i: Int) {
        val recyclerView = `object` as RecyclerView

        val view = recyclerView.getChildAt(i)
        if (view != null) {
            recyclerView.getChildViewHolder(view)
            view.clearAnimation()
        }
        recyclerView.removeViewAt(i)
    }

    /**
     * Kind 10 handles a bottom navigation selection by navigating through the controller that is
     * reached via the bar's private selectedListener field. Every other kind returns false.
     */
    override fun f(menu: m.l_2?, menuItem: MenuItem): Boolean {
        when (kind) {
            10 -> {
                val navigationBarView = `object` as BottomNavigationView
                // The field is read by reflection. Without a listener the selection reports false
                // and nothing is navigated.
                val listener = com.google.android.material.navigation.NavigationBarView::class.java.getDeclaredField("selectedListener").apply { isAccessible = true }.get(navigationBarView) ?: return false
                    val p = listener as A3.b_2

                    val navController = p.j as i0.B_2

                    val options = navController.g()!!
                    val colorPrimary = options.j!!

                    // The result of this check picks one of two sets of four animation values that
                    // are passed to E_2.
                    val defaultAnimations = colorPrimary.j(menuItem.itemId, colorPrimary, false) is i0.a_2
                    val enterAnim = if (defaultAnimations) 2130772018 else 2130837538
                    val exitAnim = if (defaultAnimations) 2130772019 else 2130837539
                    val popEnterAnim = if (defaultAnimations) 2130772020 else 2130837540
                    val popExitAnim = if (defaultAnimations) 2130772021 else 2130837541
                    val popUpTo: Int
                    val inclusive: Boolean
                    // Only items with none of the 0x30000 category bits in their order pop the
                    // back stack inclusively to the destination from k4.b_2.p. For example, order
                    // 5 masks to 0 and pops, while order 0x30001 masks to 0x30000 and does not.
                    if ((menuItem.order and 0x30000) == 0) {
                        popUpTo = k4.b_2.p(navController.h()).p
                        inclusive = true
                    } else {
                        popUpTo = -1
                        inclusive = false
                    }
                    val builder = E_2(
                        true,
                        true,
                        popUpTo,
                        false,
                        inclusive,
                        enterAnim,
                        exitAnim,
                        popEnterAnim,
                        popExitAnim
                    )
                    try {
                        navController.k(menuItem.itemId, builder)
                        val currentDestination = navController.g()
                        // A destination that matches the item reports the selection as not handled here
                        if (currentDestination != null && o2.a_2.E(currentDestination, menuItem.itemId)) {
                            return false
                        }
                    } catch (e: IllegalArgumentException) {
                        val menuItemId = menuItem.itemId


                        val currentDestination = navController.g()

                        Log.i(
                            "NavigationUI",
                            "Ignoring onNavDestinationSelected for MenuItem ${
                                a.a_2.x(
                                    navController.a_3,
                                    menuItemId
                                )
                            } as it cannot be found from the current destination $currentDestination",e
                        )
                    }
                    return true


            }

            else -> {
                return false
            }
        }
    }

    /**
     * Kind 15 reports the menu as opened to the window callback and returns true even when there
     * is no callback. Other kinds forward submenus to the presenter callback.
     */
    public override fun n(menu: m.l_2?): Boolean {
        when (this.kind) {
            15 -> {
                val windowCallback =
                    (`object` as h.w_2).t.callback
                // 108 is the support action bar window feature
                windowCallback?.onMenuOpened(108, menu)
                return true
            }

            else -> {
                val subMenu = menu
                val menuPresenterCallback = `object` as n.k_2
                // The presenter's own menu k is not forwarded. Any other menu must be a D_2,
                // because it is cast below.
                if (subMenu === menuPresenterCallback.k) {
                    return false
                }

                // Records the submenu's A.a value in G before the callback runs, so G is set even
                // when no callback exists.
                menuPresenterCallback.G =
                    (subMenu as D_2).A.a

                val callback = menuPresenterCallback.m
                // A missing callback counts as not handled.
                return callback?.n(subMenu) == true
            }
        }
    }

    /**
     * Kind 10 ignores the call. Other kinds let every menu provider of the wrapped Toolbar run its
     * a.s() call, but only when the overflow menu is not showing.
     */
    override fun m(menu: m.l_2?) {
        when (kind) {
            10 -> {
                return
            }

            else -> {
                val toolbar = `object` as Toolbar

                val presenter = toolbar.isOverflowMenuShowing()
                if (presenter) {
                    return
                }
                // Reads the Toolbar's menu host helper and its provider list by reflection.
                // Iterating the copy-on-write list works on a snapshot, so providers added during
                // the loop are not visited.
                for (menuProvider in (androidx.core.view.MenuHostHelper::class.java.getDeclaredField("mMenuProviders").apply { isAccessible = true }.get(Toolbar::class.java.getDeclaredField("mMenuHostHelper").apply { isAccessible = true }.get(toolbar)) as CopyOnWriteArrayList<b0.B_2>)) {
                    menuProvider.a.s()
                }
            }
        }
    }

    /**
     * Appends each option as a query parameter in the map's iteration order to the string set for
     * kind 9. Existing query parameters are kept, and a key already present is added again rather
     * than replaced. For example, {a=1} adds "a=1".
     */
    fun buildUrl(options: Map<String, String>): String {
        val uriBuilder = Uri.parse(`object` as String).buildUpon()
        for ((key, value) in options) {
            uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.build().toString()
    }

    /**
     * Copies entries into the HashMap created for kind 4. Matching uses the exact runtime class,
     * so types such as Short, Char or an Array<Any> holding strings are rejected.
     */
    fun setParameters(params: HashMap<String, Any?>?) {
        params?.entries!!.forEach { it->
            val key = it.key
            val value = it.value
            val parameters = `object` as HashMap<String, Any?>

            // A null value is stored as an explicit null entry, so the key is present in the map.
            if(value == null)
                parameters.put(key,null)
            else{
                val clazz = value.javaClass
                // An unsupported type throws on the entry where it is found. Entries copied before
                // it stay in the map.
                when(clazz){
                    Boolean::class.javaObjectType, Byte::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, Float::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, Array<Boolean>::class.java, Array<Byte>::class.java, Array<Int>::class.java, Array<Long>::class.java, Array<Float>::class.java,
                    Array<Double>::class.java, Array<String>::class.java->
                        parameters.put(key,value)

                    // Primitive arrays are stored as boxed arrays
                    BooleanArray::class.java->
                    parameters.put(key, (value as BooleanArray).toTypedArray())

                    ByteArray::class.java ->{
                        parameters.put(key, (value as ByteArray).toTypedArray())
                    }

                    IntArray::class.java ->{
                        parameters.put(key, (value as IntArray).toTypedArray())
                    }

                    LongArray::class.java ->{
                        parameters.put(key, (value as LongArray).toTypedArray())
                    }

                    FloatArray::class.java ->{
                        parameters.put(key, (value as FloatArray).toTypedArray())
                    }

                    DoubleArray::class.java ->{
                        parameters.put(key, (value as DoubleArray).toTypedArray())
                    }
                    else ->throw IllegalArgumentException("Key $key has invalid type $clazz")
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: ObjectWrapper? = null

        // direction: 0 = received, 1 = sent, 2 = both
        @JvmStatic
        fun selectBytes(bucket: NetworkStats.Bucket, direction: Int): Long {
            // A bucket with rx 300 and tx 40 gives 300, 40 or 340 for directions 0, 1 or 2. Any
            // other direction gives 0.
            return when (direction) {
                0 -> bucket.rxBytes
                1 -> bucket.txBytes
                2 -> {
                    val rxBytes = bucket.rxBytes
                    bucket.txBytes + rxBytes
                }
                else -> 0L
            }
        }
    }

}
