/*
 * Shows a bar chart of data usage in one of four views, chosen by the selected tab: daily bars for
 * a month (tabs 0 and 2) or monthly bars for a year (tabs 1 and 3). The two view kinds pass type 0
 * or 1 to the view model. The fragment holds the period being shown in its year, month and day
 * fields. The companion's nextPeriod and previousPeriod move that period one month or one year,
 * depending on the tab. refreshChart rebuilds the chart for the current tab and period, hands the
 * entries to setChartData, or shows an empty-state text when the view model returns no rows.
 * Picking a non-zero daily bar opens an HourlyFragment dialog for that day through onValueSelected
 * and showDetails.
 */
package com.brasadex.datausageeye.ui.history

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.Fill
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.brasadex.datausageeye.R
import app.chart.ValueAxisFormatter
import app.netusage.ui.ChartTouchListener
import history.FabClickListener
import history.HistoryViewModel
import logging.Logger
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.netusage.ui.HourlyFragment
import app.netusage.ui.TabSelectedListener
import com.brasadex.datausageeye.data.DayUsage
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Registered as the chart's value-selected listener in onViewCreated, so bar picks arrive in
 * onValueSelected.
 */
class HistoryFragment : Fragment(), OnChartValueSelectedListener {
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated, so it is
     * set before any listener that receives it is built.
     */
    private lateinit var context: Context
    lateinit var mViewModel: HistoryViewModel
    lateinit var chartDaily: BarChart
    lateinit var layoutBarChart: LinearLayout
    lateinit var layoutEmpty: LinearLayout
    lateinit var layoutSummary: View
    lateinit var textViewEmpty: TextView
    /**
     * Period being shown; month uses Calendar's 0-based numbering (0..11), and day starts as
     * today's day and is never changed in this class.
     */
    var year = 0
    var month = 0
    var day = 0
    lateinit var tabLayout: TabLayout
    /**
     * Snapshot of the selected tab taken by refreshChart; showDetails reads this copy, not the
     * live tab.
     */
    var tabPosition = 0
    lateinit var tfLight: Typeface

    companion object {
        /**
         * Tabs 0 and 2 step by month, wrapping 11 to 0 with a year carry; tabs 1 and 3 step by
         * year. Any other position, such as -1 with no tab selected, leaves the period unchanged.
         * Only the fields change here; the chart is not redrawn.
         */
        @JvmStatic
        fun nextPeriod(fragment: HistoryFragment) {
            when (fragment.tabLayout.selectedTabPosition) {
                0, 2 -> if (fragment.month == 11) {
                    fragment.month = 0
                    ++fragment.year
                } else {
                    ++fragment.month
                }
                1, 3 -> ++fragment.year
                else -> return
            }
        }

        /**
         * Mirror of nextPeriod: month 0 wraps to 11 and the year drops by one, e.g. month 0 of
         * year Y becomes month 11 of year Y-1.
         */
        @JvmStatic
        fun previousPeriod(fragment: HistoryFragment) {
            when (fragment.tabLayout.selectedTabPosition) {
                0, 2 -> if (fragment.month == 0) {
                    fragment.month = 11
                    --fragment.year
                } else {
                    --fragment.month
                }
                1, 3 -> --fragment.year
                else -> return
            }
        }
    }


    /**
     * Starts the period at today's date; onViewCreated then draws that period first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typeface is loaded here, outside any try, and is used for value labels in
        // setChartData.
        tfLight = Typeface.createFromAsset(requireContext().assets, "OpenSans-Light.ttf")
        val cal = Calendar.getInstance()
        year = cal[Calendar.YEAR]
        month = cal[Calendar.MONTH]
        day = cal[Calendar.DAY_OF_MONTH]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_history, container, false)
        context = requireContext()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any failure in this block is only logged, so fields assigned after the failing step stay
        // uninitialized, and later access to them throws.
        try {
            // obtain the view model under the default provider key
            val store = viewModelStore
            val factory = defaultViewModelProviderFactory
            val extras = defaultViewModelCreationExtras
            val provider = ViewModelProvider(store, factory, extras)
            val modelClass = HistoryViewModel::class
            // The key built below has the same form ViewModelProvider uses for get(Class), so this
            // fragment's store yields that same shared instance.
            val canonicalName = modelClass.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            mViewModel = provider.get(
                modelClass = modelClass.java,
                key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            )
            tabLayout = view.findViewById(R.id.tabLayout)
            layoutEmpty = view.findViewById(R.id.layoutEmpty)
            textViewEmpty = view.findViewById(R.id.textViewEmpty)
            layoutBarChart = view.findViewById(R.id.layoutBarChart)
            chartDaily = view.findViewById(R.id.chartDaily)
            chartDaily.setOnChartValueSelectedListener(this)
            chartDaily.setOnTouchListener(ChartTouchListener(this, context, 0))
            layoutSummary = view.findViewById(R.id.layoutSummary)
            val networkStatsManager =
                context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
            tabLayout.addOnTabSelectedListener(TabSelectedListener(2, this))
            view.setOnTouchListener(ChartTouchListener(this, context, 1))
            val fabRight = view.findViewById<FloatingActionButton>(R.id.fabRight)
            fabRight.setOnClickListener(FabClickListener(this, 0))
            val fabLeft = view.findViewById<FloatingActionButton>(R.id.fabLeft)
            fabLeft.setOnClickListener(FabClickListener(this, 1))
            // setupChart must run before refreshChart so styling is in place when the first data
            // set is attached.
            setupChart()
            refreshChart()
        } catch (exp: Exception) {
            Logger.log("onViewCreated: ", exp.message, "HistoryFragment")
        }
    }

    fun setupChart() {
        chartDaily.setDrawBarShadow(false)
        chartDaily.setDrawValueAboveBar(true)
        chartDaily.description.isEnabled = false
        // Per the chart library, values are drawn on bars only while fewer than 60 entries are
        // visible; a 31-day month stays below that.
        chartDaily.setMaxVisibleValueCount(60)
        chartDaily.setPinchZoom(false)
        chartDaily.setHighlightPerTapEnabled(false)
        chartDaily.setHighlightPerDragEnabled(true)
        chartDaily.setDrawGridBackground(false)
        chartDaily.fitScreen()
        val l = chartDaily.legend
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.form = Legend.LegendForm.SQUARE
        l.formSize = 9f
        // legend text size, kept between 6 and 24
        var textSize = resources.getDimensionPixelSize(R.dimen.chart_header_textsize).toFloat()
        // Example: a 30 px dimension is capped to 24, a 4 px one is raised to 6, and 12 stays 12.
        if (textSize > 24) textSize = 24f
        l.textSize = if (textSize < 6) 6f else textSize
        l.textColor = resources.getColor(R.color.colorAccent, null)
        l.xEntrySpace = 8f
        val xAxis = chartDaily.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        // label count: at most 15, at least the axis minimum
        val labelCount = Math.min(xAxis.axisMaxLabels, 15)
        // Example: if the axis allows 25 labels at most and 2 at least, min gives 15 and max keeps
        // 15.
        xAxis.labelCount = Math.max(labelCount, xAxis.axisMinLabels)
        xAxis.textColor = resources.getColor(R.color.mykpi_textColorPrimary, null)
        val valueAxisFormatter = ValueAxisFormatter(17)
        val leftAxis = chartDaily.axisLeft
        val rightAxis = chartDaily.axisRight
        rightAxis.isEnabled = false
        leftAxis.textColor = resources.getColor(R.color.mykpi_textColorPrimary, null)
        leftAxis.valueFormatter = valueAxisFormatter
    }

    /**
     * All four branches clear the chart first. Clearing drops the chart's data, so setChartData
     * always builds a fresh data set from here. A failure inside a branch, including the non-null
     * assertions on list elements, is logged and leaves the chart cleared.
     */
    fun refreshChart() {
        tabPosition = tabLayout.selectedTabPosition
        when (tabPosition) {
            0 -> try {
                if (chartDaily.data != null) {
                    chartDaily.clear()
                }
                var cal = Calendar.getInstance()
                // start from the 1st so a late day can't roll into the next month
                cal[Calendar.DAY_OF_MONTH] = 1
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month
                // Clamps the kept day to the month's length, e.g. day 31 in a 30-day month becomes
                // 30, so formatting cannot land in the next month.
                cal[Calendar.DAY_OF_MONTH] = minOf(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                val monthYear = SimpleDateFormat(
                    "yyyy-MM",
                    Locale.US
                ).format(cal.time)

                // Type 0 daily rows; each row's day becomes the x value and its usage the bar
                // height.
                var list: List<DayUsage?> = mViewModel.getDailyUsage(year, month, 0)
                if (list.isEmpty()) {
                    layoutBarChart.visibility = View.GONE
                    layoutEmpty.visibility = View.VISIBLE
                    textViewEmpty.text = resources.getString(R.string.empty, monthYear)
                } else {
                    layoutBarChart.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    val values: ArrayList<BarEntry> = ArrayList<BarEntry>()
                    for (i in list.indices) {
                        val bin: DayUsage? = list[i]
                        val usage = bin!!.usageData
                        values.add(BarEntry(bin.day.toFloat(), usage.toFloat()))
                    }

                    // fill missing
                    val endDay = list.size + 1

                    val cal = Calendar.getInstance()
                    cal[Calendar.DAY_OF_MONTH] = 1
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = month
                    val maxMonthDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

                    // Adds zero bars from list.size + 1 to the month's last day; e.g. 10 rows in a
                    // 31-day month add zero bars for days 11 to 31. This range follows the row
                    // count, not the day numbers in the rows.
                    for (i in endDay..maxMonthDay) {
                        values.add(BarEntry(i.toFloat(), 0.0f))
                    }

                    // create a dataset
                    setChartData(values, monthYear)
                }
            } catch (exp: Exception) {
                Logger.log("setWifiDailyData: ", exp.message, "HistoryFragment")
            }
            1 -> try {
                if (chartDaily.data != null) {
                    chartDaily.clear()
                }
                // Day is not set here, so a late current day may roll into the following month,
                // but the "yyyy" label is unaffected because December has 31 days and the year
                // cannot change.
                val cal = Calendar.getInstance()
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month
                val monthYear = SimpleDateFormat(
                    "yyyy",
                    Locale.US
                ).format(cal.time)
                // Type 0 monthly rows; x is the row's month, checked below against 1..12.
                var list: List<DayUsage?> = mViewModel.getMonthlyUsage(year, 0)
                if (list.isEmpty()) {
                    layoutBarChart.visibility = View.GONE
                    layoutEmpty.visibility = View.VISIBLE
                    textViewEmpty.text = resources.getString(R.string.empty, monthYear)
                } else {
                    layoutBarChart.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    // Padding uses only the first and last rows' months, so months missing between
                    // them get no zero bar.
                    val startMonth = (list[0]!!).month
                    val endMonth = (list[list.size - 1]!!).month
                    val values: ArrayList<BarEntry> =
                        ArrayList()
                    for (i in list.indices) {
                        val bin: DayUsage? = list[i]
                        val usage = bin!!.usageData
                        values.add(BarEntry(bin.month.toFloat(), usage.toFloat()))
                    }

                    // fill missing
                    if (startMonth > 1) {
                        for (i in 1 until startMonth) {
                            values.add(BarEntry(i.toFloat(), 0.0f))
                        }
                    }
                    // Example: rows for months 3 to 7 add zero bars for months 1 and 2 above, then
                    // 8 to 12 here. The padding is appended after the data rows, not merged in
                    // order.
                    if (endMonth < 12) {
                        for (i in endMonth + 1..12) {
                            values.add(BarEntry(i.toFloat(), 0.0f))
                        }
                    }

                    // create a dataset
                    setChartData(values, monthYear)
                }
            } catch (exp: Exception) {
                Logger.log("setWifiDailyData: ", exp.message, "HistoryFragment")
            }
            // Same as tab 0, but reads type 1 daily rows; showDetails maps this tab to network
            // type 1.
            2 -> try {
                if (chartDaily.data != null) {
                    chartDaily.clear()
                }
                var cal = Calendar.getInstance()
                // start from the 1st so a late day can't roll into the next month
                cal[Calendar.DAY_OF_MONTH] = 1
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month
                cal[Calendar.DAY_OF_MONTH] = minOf(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                val monthYear = SimpleDateFormat(
                    "yyyy-MM",
                    Locale.US
                ).format(cal.time)
                var list: List<DayUsage?> = mViewModel.getDailyUsage(year, month, 1)
                if (list.isEmpty()) {
                    layoutBarChart.visibility = View.GONE
                    layoutEmpty.visibility = View.VISIBLE
                    textViewEmpty.text = resources.getString(R.string.empty, monthYear)
                } else {
                    layoutBarChart.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    val values: ArrayList<BarEntry> =
                        ArrayList()
                    for (i in list.indices) {
                        val bin: DayUsage? = list[i]
                        val usage = bin!!.usageData

                        values.add(BarEntry(bin.day.toFloat(), usage.toFloat()))
                    }

                    // fill missing
                    val endDay = list.size + 1

                    val cal = Calendar.getInstance()
                    cal[Calendar.DAY_OF_MONTH] = 1
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = month
                    val maxMonthDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

                    for (i in endDay..maxMonthDay) {
                        values.add(BarEntry(i.toFloat(), 0.0f))
                    }

                    // create a dataset
                    setChartData(values, monthYear)
                }
            } catch (exp: Exception) {
                Logger.log("setWifiDailyData: ", exp.message, "HistoryFragment")
            }
            3 -> try {
                if (chartDaily.data != null) {
                    chartDaily.clear()
                }
                val cal = Calendar.getInstance()
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month
                val monthYear = SimpleDateFormat(
                    "yyyy",
                    Locale.US
                ).format(cal.time)
                // Same as tab 1, but with type 1 monthly rows.
                var list: List<DayUsage?> = mViewModel.getMonthlyUsage(year, 1)
                if (list.isEmpty()) {
                    layoutBarChart.visibility = View.GONE
                    layoutEmpty.visibility = View.VISIBLE
                    textViewEmpty.text = resources.getString(R.string.empty, monthYear)
                } else {
                    layoutBarChart.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    val startMonth = (list[0]!!).month

                    val endMonth = (list[list.size - 1]!!).month

                    val values: ArrayList<BarEntry> =
                        ArrayList()
                    for (i in list.indices) {
                        val bin: DayUsage? = list[i]
                        val usage = bin!!.usageData
                        values.add(BarEntry(bin.month.toFloat(), usage.toFloat()))
                    }

                    // fill missing
                    if (startMonth > 1) {
                        for (i in 1 until startMonth) {
                            values.add(BarEntry(i.toFloat(), 0.0f))
                        }
                    }
                    if (endMonth < 12) {
                        for (i in endMonth + 1..12) {
                            values.add(BarEntry(i.toFloat(), 0.0f))
                        }
                    }

                    // create a dataset
                    setChartData(values, monthYear)
                }
            } catch (exp: Exception) {
                Logger.log("setWifiDailyData: ", exp.message, "HistoryFragment")
            }
        }
    }

    /**
     * Either replaces the values of the chart's existing first data set and notifies the set, the
     * data and the chart in that order, or builds a fully styled single data set with the given
     * label.
     */
    fun setChartData(values: ArrayList<BarEntry>, label: String) {
        // The reuse branch only runs when the chart still holds data; after refreshChart's clear()
        // it does not.
        if (chartDaily.data != null && chartDaily.data.dataSetCount > 0) {
            val set1 = chartDaily.data.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            set1.notifyDataSetChanged()
            chartDaily.data.notifyDataChanged()
            chartDaily.notifyDataSetChanged()
            return
        }
        // create a dataset
        val set1 = BarDataSet(values, label)
        // Each entry is a single bar, not a stack.
        set1.stackSize = 1
        set1.barBorderColor = Color.BLACK
        set1.highLightAlpha = 120
        set1.barShadowColor = Color.rgb(215, 215, 215)
        set1.stackLabels = arrayOf()
        set1.fills = null
        set1.highLightColor = Color.rgb(0, 0, 0)

        set1.setDrawIcons(false)
        val color: Int
        color = resources.getColor(R.color.mykpi_wifi_charts, null)
        // The list is emptied and given one color, so every bar has the same color.
        if (set1.colors == null) {
            set1.colors = ArrayList()
        }
        set1.colors.clear()
        set1.colors.add(color)
        val images = ArrayList<Fill>()
        val imageDrawable = ContextCompat.getDrawable(
            requireContext(), R.drawable.ic_wifi_24px
        )
        // If the drawable cannot be loaded, fills stays an empty list and no image fill is added.
        imageDrawable?.let {
            val image = Fill()
            image.drawable = it
            images.add(image)
        }
        set1.fills = images
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        val data = BarData(dataSets)
        data.barWidth = 0.85f
        for (e in data.dataSets) {
            e.valueTextSize = 10f
        }
        for (s in data.dataSets) {
            s.valueTypeface = tfLight
        }
        // This later assignment replaces the 0.85 above, so bars take 90% of each x slot.
        data.barWidth = .90f
        chartDaily.data = data
        chartDaily.setFitBars(true)

        // All value labels are drawn in one color from the chart background resource; highlighting
        // stays on so dragging can select bars.
        for (set in chartDaily.data.dataSets.filterIsInstance<BarDataSet>()) {
            val wifiChartBackground = resources.getColor(R.color.mykpi_wifi_chart_background, null)
            set.valueColors.clear()
            set.valueColors.add(wifiChartBackground)
            set.setDrawValues(true)
            set.isHighlightEnabled = true
        }

        // Resets any zoom or pan left from the previous period before redrawing.
        chartDaily.fitScreen()
        chartDaily.invalidate()
    }

    /**
     * Only the daily tabs open details. Tab 0 maps to type 0 and tab 2 to type 1, matching the
     * third getDailyUsage argument; other tabs return with no dialog. A null entry still shows the
     * dialog, but without arguments.
     */
    fun showDetails(entry: BarEntry?) {
        try {
            var networkType = 0
            when (tabPosition) {
                0 -> networkType = 0
                2 -> networkType = 1
                else -> return
            }
            val newFragment = HourlyFragment()
            if (entry == null) {
                newFragment.arguments = null
            } else {
                val args = Bundle()
                args.putInt("ARGS_NETWORKTYPE", networkType)
                // The entry's x value is the day of month set in refreshChart, so truncating to
                // Int gives that day back.
                args.putInt("ARGS_DAY", entry.x.toInt())
                args.putInt("ARGS_YEAR", year)
                args.putInt("ARGS_MONTH", month)
                newFragment.arguments = args
            }
            // The catch below logs any failure here, such as a fragment that is no longer attached
            // to an activity.
            newFragment.show(requireActivity().supportFragmentManager, "HourlyFragment")
        } catch (exp: Exception) {
            Logger.log("showDetails: ", exp.message, "HistoryFragment")
        }
    }

    /**
     * Zero-height bars, including the padded days, never open details.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        if (e.y > 0) {
            showDetails(e as BarEntry?)
        }
    }

    /**
     * Nothing is done when the selection is cleared.
     */
    override fun onNothingSelected() {}
}
