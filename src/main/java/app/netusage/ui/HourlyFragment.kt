/*
 * Shows a dialog with a line chart of one day's network usage, split into 24 hourly points, for
 * either mobile data or Wi-Fi. onCreate reads the day, month, year and network type from the
 * arguments and falls back to today, and onCreateView inflates the layout and stores the activity
 * as context. onViewCreated binds the views, reads the user group from preferences, then calls
 * setupChart followed by updateVisibility. updateVisibility picks mobile or Wi-Fi from the
 * selected tab and calls loadData, which queries byte counts per hour and either builds a new data
 * set or replaces the values of the existing one. The companion helpers move the stored date one
 * day forward or back and leave any reload to the caller.
 */
package app.netusage.ui

import android.content.Context
import android.content.SharedPreferences
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.Log.i
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.chart.ValueAxisFormatter
import logging.Logger
import dates.DateUtils
import app.wrapper.ObjectWrapper
import app.wrapper.PreferenceManager
import com.brasadex.datausageeye.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Locale.US

class HourlyFragment : DialogFragment(), OnChartValueSelectedListener {
    /**
     * The shown date as Calendar fields, with month zero-based as in java.util.Calendar; loadData,
     * nextDay and previousDay all read or write these three together.
     */
    private var day = 0
    private var month = 0
    private var year = 0
    /**
     * Kept as a float and compared with 1f in setupChart, where 1 selects the Wi-Fi tab before the
     * first load.
     */
    private var networkType = 0f

    /**
     * Set only in onViewCreated; while false, the mobile tab shows the premium text instead of
     * loading data.
     */
    private var isPremium = false

    private lateinit var dailyChart: LineChart
    private lateinit var layoutBarChart: LinearLayout
    private lateinit var layoutEmpty: LinearLayout
    private lateinit var textViewEmpty: TextView
    private lateinit var loadingView: View
    private lateinit var tabLayout: TabLayout
    private lateinit var lightTypeface: Typeface
    private lateinit var networkUsageManager: ObjectWrapper
    /**
     * Assigned in onCreateView, so it is ready before onViewCreated builds its listeners and
     * managers with it.
     */
    private lateinit var context: Context
    private lateinit var preferenceManager: PreferenceManager

    /**
     * Both helpers rebuild a Calendar from the stored fields and let Calendar.add roll over month
     * and year boundaries, so stepping forward from the last day of a month gives day 1 of the
     * next month, and stepping forward from the last day of December also advances the year.
     */
    companion object {
        @JvmStatic
        fun nextDay(this_: HourlyFragment) {
            val calendar = getInstance()
            calendar.set(YEAR, this_.year)
            calendar.set(MONTH, this_.month)
            calendar.set(DAY_OF_MONTH, this_.day)
            calendar.add(DAY_OF_MONTH, 1)
            this_.year = calendar[YEAR]
            this_.month = calendar[MONTH]
            this_.day = calendar[DAY_OF_MONTH]
        }

        @JvmStatic
        fun previousDay(this_: HourlyFragment) {
            val calendar = getInstance()
            calendar.set(YEAR, this_.year)
            calendar.set(MONTH, this_.month)
            calendar.set(DAY_OF_MONTH, this_.day)
            calendar.add(DAY_OF_MONTH, -1)
            this_.year = calendar[YEAR]
            this_.month = calendar[MONTH]
            this_.day = calendar[DAY_OF_MONTH]
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        try {
            tabLayout = v.findViewById(R.id.hourly_daily_tabs)
            layoutEmpty = v.findViewById(R.id.hourly_empty)
            textViewEmpty = v.findViewById(R.id.hourly_textview_empty)

            layoutBarChart = v.findViewById(R.id.hourly_bar_chart)
            dailyChart = v.findViewById(R.id.hourly_daily_chart)
            dailyChart.setOnChartValueSelectedListener(this)
            dailyChart.setOnTouchListener(ChartTouchListener(this, context, 0))
            loadingView = v.findViewById(R.id.hourly_loading_spin_layout)
            preferenceManager = PreferenceManager(context, 10)
            networkUsageManager = ObjectWrapper(context)
            // Premium is granted only when the stored user_group_id equals "2"; a missing key
            // reads as "1" and leaves isPremium false.
            if ((preferenceManager.preferences as SharedPreferences).getString("user_group_id", "1") == "2")
                isPremium = true

            v.findViewById<View>(R.id.hourly_close_button).setOnClickListener(ClickActionListener(this, 0))
            tabLayout.addOnTabSelectedListener(TabSelectedListener(0, this))

            v.setOnTouchListener(ChartTouchListener(this@HourlyFragment, context, 1))

            // setupChart needs tabLayout and lightTypeface already set, and it may select the
            // Wi-Fi tab, so it must run before updateVisibility reads the selected tab.
            setupChart()
            updateVisibility()
        } catch (e: Exception) {
            // Any failure here, including a view id missing from the layout, is logged, and the
            // dialog stays as far as it got.
            Logger.log("onViewCreated: ", e.message, "HourlyFragment")
        }
    }

    fun setupChart() {
        // Zoom, drag and scale are turned off so the chart stays fixed; the empty LineData set
        // below holds no data sets, which makes the first loadData build a new one.
        dailyChart.description.isEnabled = false
        dailyChart.setPinchZoom(false)
        dailyChart.isDragEnabled = false
        dailyChart.setScaleEnabled(false)
        dailyChart.setDrawGridBackground(false)
        val data = LineData()
        val primaryColor = resources.getColor(R.color.colorPrimary, null)
        data.setValueTextColor(primaryColor)
        dailyChart.data = data
        val l: Legend = dailyChart.legend
        l.form = Legend.LegendForm.SQUARE
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.formSize = 9f
        // The dimension is read in pixels and clamped to 6..24, so a 30 px dimension yields 24 and
        // a 4 px one yields 6.
        var largeTextSize = resources.getDimensionPixelSize(R.dimen.large_text_size).toFloat()
        if (largeTextSize > 24) largeTextSize = 24f
        if (largeTextSize < 6) largeTextSize = 6f
        l.textSize = largeTextSize
        l.textColor = resources.getColor(R.color.colorPrimary, null)

        l.xEntrySpace = 8f
        val formatter: ValueFormatter = ObjectWrapper(21)
        val xAxis: XAxis = dailyChart.xAxis
        xAxis.typeface = lightTypeface
        xAxis.textColor = resources.getColor(R.color.colorPrimary, null)
        xAxis.setDrawGridLines(false)
        // Eight labels span the hour indices 0 to 23, and turning those indices into text is left
        // to the formatter above.
        xAxis.labelCount = 8
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = formatter

        val leftAxisFormatter: ValueFormatter = ValueAxisFormatter(17)
        val leftAxis: YAxis = dailyChart.axisLeft
        leftAxis.typeface = lightTypeface
        leftAxis.textColor = resources.getColor(R.color.colorPrimary, null)
        // The y axis is pinned at zero, so a day with small usage still shows its baseline.
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawGridLines(true)
        leftAxis.valueFormatter = leftAxisFormatter
        dailyChart.axisRight.isEnabled = false
        // Selecting the Wi-Fi tab here, before updateVisibility, makes the first load show Wi-Fi
        // when the arguments asked for network type 1.
        if (networkType == 1f) {
            tabLayout.getTabAt(1)!!.select()
        }
    }

    fun updateVisibility() {
        // Tab 0 is mobile data and tab 1 is Wi-Fi; any other position, including -1 when no tab is
        // selected, changes nothing. Each branch clears the chart first, which in MPAndroidChart
        // drops its data, so loadData builds a fresh data set labelled with the current date
        // instead of reusing the old one.
        when (tabLayout.selectedTabPosition) {
            0 -> {
                /* Mobile Data chart */
                try {
                    if (dailyChart.data != null)
                        dailyChart.clear()
                    // Without premium the chart is hidden and the rationale text is shown, and no
                    // usage query is made.
                    if (!isPremium) {
                        layoutBarChart.visibility = View.GONE
                        layoutEmpty.visibility = View.VISIBLE
                        textViewEmpty.setText(R.string.premium_rationale)
                    } else {
                        layoutBarChart.visibility = View.VISIBLE
                        layoutEmpty.visibility = View.GONE
                        loadData(0)
                    }
                } catch (e: Exception) {
                    Logger.log("setWifiDailyData: ", e.message, "HourlyFragment")
                }
            }
            // Wi-Fi has no premium check and always loads.
            1 -> {
                /* Wifi Data chart */
                try {
                    if (dailyChart.data != null)
                        dailyChart.clear()
                    layoutBarChart.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    loadData(1)
                } catch (e: Exception) {
                    Logger.log("setWifiDailyData: ", e.message, "HourlyFragment")
                }

            }
        }
    }

    /**
     * The type is passed through to the byte query and picks mobile for 0 or Wi-Fi for any other
     * value, for all 24 hours.
     */
    fun loadData(type: Int) {
        try {
            val cal = getInstance()
            cal.set(YEAR, year)
            cal.set(MONTH, month)
            cal.set(DAY_OF_MONTH, day)
            // A fixed US locale keeps the label and the empty message in yyyy-MM-dd form whatever
            // the device language.
            val selectedDate = SimpleDateFormat("yyyy-MM-dd", US).format(cal.time)

            val hourlyEntries = ArrayList<Entry>()
            var dataPoints = 0
            for (i in 0..23) {
                val usageInByte: Long
                if (type == 0) {
                    // Each hour's window comes from DateUtils for hour i of the stored date.
                    usageInByte = networkUsageManager.getDeviceMobileBytes(type, DateUtils.getHourStart(i, day, month, year), DateUtils.getHourEnd(i, day, month, year))
                } else {
                    usageInByte = networkUsageManager.getDeviceWifiBytes(type, DateUtils.getHourStart(i, day, month, year), DateUtils.getHourEnd(i, day, month, year))
                }
                // Long divided by Float gives megabytes as a float; for example 5,242,880 bytes
                // becomes 5.0 and 524,288 becomes 0.5.
                val usageInMb = usageInByte / 1048576.toFloat()
                // Only hours with some usage are counted, but hours with zero still get an entry,
                // so the line always has 24 points from x 0 to 23.
                if (usageInMb > 0)
                    dataPoints++
                hourlyEntries.add(Entry(i.toFloat(), usageInMb))
            }
            // With no usage in all 24 hours, the empty message with the date replaces the chart,
            // yet the entries are still handed to the chart below.
            if (dataPoints == 0) {
                layoutBarChart.visibility = View.GONE
                layoutEmpty.visibility = View.VISIBLE
                textViewEmpty.text = resources.getString(R.string.no_network_usage_found, selectedDate)
            }

            // The first data set is reused only while the chart still holds one, which is not the
            // case right after updateVisibility's clear; a reused set keeps the date label it was
            // created with.
            if (dailyChart.data != null && dailyChart.data.dataSetCount > 0) /* If there are charts, update the data */ {
                val set1 = dailyChart.data.getDataSetByIndex(0) as LineDataSet
                set1.values = hourlyEntries
                set1.notifyDataSetChanged()
                dailyChart.data.notifyDataChanged()
                dailyChart.notifyDataSetChanged()
            } else {
                // The date string is the data set label, so the legend names the day shown.
                val set1 = LineDataSet(hourlyEntries, selectedDate)
                set1.setDrawIcons(false)
                val accentColor = resources.getColor(R.color.colorAccent, null)
                set1.color = accentColor
                set1.lineWidth = 2f
                set1.formLineWidth = 1f
                set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
                set1.formSize = 15f

                set1.valueTextSize = 9f

                set1.enableDashedHighlightLine(10f, 5f, 0f)
                set1.setDrawFilled(true)

                // The area under the line is filled using ChartFillFormatter and the fade_red
                // drawable.
                set1.fillFormatter = ChartFillFormatter(this, 0)

                set1.fillDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.fade_red)

                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(set1)
                // The loop over this one-element list turns off circles and value labels, so only
                // the filled line is drawn.
                for (iSet in dataSets) {
                    val set = iSet as LineDataSet
                    set.setDrawFilled(true)
                    set.setDrawCircles(false)
                    set.setDrawValues(false)
                }
                val data = LineData(dataSets)

                dailyChart.data = data
                dailyChart.notifyDataSetChanged()

                dailyChart.invalidate()
            }

        } catch (e: Exception) {
            // Errors here are only printed, not sent to Logger, so a failed load leaves the
            // previous visibility state as is.
            e.printStackTrace()
        }
    }

    /**
     * Both selection callbacks only write to the Android log; selecting a point changes nothing on
     * screen.
     */
    override fun onNothingSelected() {
        i("Nothing selected", "Nothing selected.")
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        Log.i("Entry selected", e.toString())
    }

    /**
     * See [Fragment.onCreate].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Shown as a frameless dialog with a transparent theme.
            setStyle(STYLE_NO_FRAME, R.style.TransparentDialogTheme)
            Typeface.createFromAsset(requireActivity().assets, "OpenSans-Regular.ttf")
            lightTypeface = Typeface.createFromAsset(requireActivity().assets, "OpenSans-Light.ttf")
            if (arguments != null) {
                day = requireArguments().getInt("ARGS_DAY")
                month = requireArguments().getInt("ARGS_MONTH")
                year = requireArguments().getInt("ARGS_YEAR")
                networkType = requireArguments().getInt("ARGS_NETWORKTYPE").toFloat()
                // A negative day in the arguments means show today, so the current date replaces
                // all three fields while the network type from the arguments is kept.
                if (day < 0) {
                    val cal = getInstance()
                    year = cal[YEAR]
                    month = cal[MONTH]
                    day = cal[DAY_OF_MONTH]
                }
            } else {
                // Without arguments the dialog opens on today and networkType stays 0, so
                // setupChart does not switch to the Wi-Fi tab.
                val cal = getInstance()
                year = cal[YEAR]
                month = cal[MONTH]
                day = cal[DAY_OF_MONTH]
            }
        } catch (e: Exception) {
            Logger.log("onCreate: ", e.message, "HourlyFragment")
        }
    }

    /**
     * See [Fragment.onCreateView] and [LayoutInflater.inflate].
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On failure this returns null, so no view is created and onViewCreated is not called.
        return try {
            val view = inflater.inflate(R.layout.fragment_chart_hourly, container, false)
            // Stored here because onViewCreated builds its listeners and managers with this
            // context.
            context = requireActivity()
            view
        } catch (e: Exception) {
            Logger.log("onCreateView: ", e.message, "HourlyFragment")
            null
        }
    }
}
