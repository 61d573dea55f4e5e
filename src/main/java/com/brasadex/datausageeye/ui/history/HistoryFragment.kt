package com.brasadex.datausageeye.ui.history

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import b0.r_2
import b0.u_2
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.brasadex.datausageeye.R
import formatter.ValueAxisFormatter
import history.ChartTouchListener
import history.FabClickListener
import history.HistoryViewModel
import logging.Logger
import n1.d_2
import app.netusage.ui.HourlyFragment
import app.netusage.ui.TabSelectedListener
import usage.DayUsage
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class HistoryFragment : r_2(), d_2 {
    lateinit var context: Context
    lateinit var mViewModel: HistoryViewModel
    lateinit var chartDaily: BarChart
    lateinit var layoutBarChart: LinearLayout
    lateinit var layoutEmpty: LinearLayout
    lateinit var layoutSummary: View
    lateinit var textViewEmpty: TextView
    var year = 0
    var month = 0
    var day = 0
    lateinit var tabLayout: TabLayout
    var tabPosition = 0
    lateinit var tfLight: Typeface

    companion object {
        @JvmStatic
        fun nextPeriod(fragment: HistoryFragment) {
            when (fragment.tabLayout.selectedTabPosition) {
                // Tabs 0 and 2 page by month and tabs 1 and 3 by year. Months are 0-based as in
                // Calendar.MONTH, so month 11 of year Y becomes month 0 of Y + 1.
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

        @JvmStatic
        fun previousPeriod(fragment: HistoryFragment) {
            when (fragment.tabLayout.selectedTabPosition) {
                // Going back from month 0 of year Y gives month 11 of Y - 1.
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


    override fun y(savedInstanceState: Bundle?) {
        super.y(savedInstanceState)
        val tfRegular = Typeface.createFromAsset(M().assets, "OpenSans-Regular.ttf")
        tfLight = Typeface.createFromAsset(M().assets, "OpenSans-Light.ttf")
        val cal = Calendar.getInstance()
        year = cal[Calendar.YEAR]
        month = cal[Calendar.MONTH]
        // This date is the starting period. The month is 0-based.
        day = cal[Calendar.DAY_OF_MONTH]
    }

    override fun z(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_history, container, false)
        context = M()
        return root
    }

    override fun H(view: View) {
        // Any failure is only logged. Fields assigned after the failing line stay uninitialized,
        // and reading them later throws UninitializedPropertyAccessException.
        try {
            // obtain the view model under the default provider key
            val store = f()
            val factory = c()
            val extras = d()
            val provider = s2.e_2(store, factory, extras)
            val modelClass = HistoryViewModel::class
            // Local and anonymous classes have no canonical name. The exception is caught below,
            // which leaves mViewModel and every later field unassigned.
            val canonicalName = k4.b_2.q(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key uses the same prefix and canonical name as ViewModelProvider's default
            // get(), so both lookups return one shared instance.
            mViewModel = provider.v(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            ) as HistoryViewModel
            tabLayout = view.findViewById(R.id.tabLayout)
            layoutEmpty = view.findViewById(R.id.layoutEmpty)
            textViewEmpty = view.findViewById(R.id.textViewEmpty)
            layoutBarChart = view.findViewById(R.id.layoutBarChart)
            chartDaily = view.findViewById(R.id.chartDaily)
            chartDaily.setOnChartValueSelectedListener(this)
            chartDaily.setOnTouchListener(ChartTouchListener(this, context, 0))
            layoutSummary = view.findViewById(R.id.layoutSummary)
            context.getSharedPreferences("preference", Context.MODE_PRIVATE)
            val networkStatsManager =
                context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
            tabLayout.a(TabSelectedListener(2, this))
            view.setOnTouchListener(ChartTouchListener(this, context, 1))
            val fabRight = view.findViewById<FloatingActionButton>(R.id.fabRight)
            fabRight.setOnClickListener(FabClickListener(this, 0))
            val fabLeft = view.findViewById<FloatingActionButton>(R.id.fabLeft)
            fabLeft.setOnClickListener(FabClickListener(this, 1))
            setupChart()
            // refreshChart reads tabLayout, chartDaily and mViewModel, so it must run after all
            // three are assigned above.
            refreshChart()
        } catch (exp: Exception) {
            Logger.log("onViewCreated: ", exp.message, "HistoryFragment")
        }
    }

    fun setupChart() {
        chartDaily.setDrawBarShadow(false)
        chartDaily.setDrawValueAboveBar(true)
        chartDaily.description.a = false
        chartDaily.setMaxVisibleValueCount(60)
        chartDaily.setPinchZoom(false)
        chartDaily.setHighlightPerTapEnabled(false)
        chartDaily.setHighlightPerDragEnabled(true)
        chartDaily.setDrawGridBackground(false)
        chartDaily.a()
        val l = chartDaily.legend
        l.h = 1
        l.i = 3
        l.j = 1
        l.l = 4
        l.m = 9f
        // legend text size, kept between 6 and 24
        var textSize = n().getDimensionPixelSize(R.dimen.chart_header_textsize).toFloat()
        if (textSize > 24) textSize = 24f
        // The size is clamped before conversion. For example, 30 px becomes 24 and 4 px becomes 6.
        l.e = p1.g_2.c(if (textSize < 6) 6f else textSize)
        l.f = n().getColor(R.color.colorAccent, null)
        l.o = 8f
        val xAxis = chartDaily.xAxis
        xAxis.F = 2
        xAxis.r = false
        xAxis.p = 1f
        xAxis.q = true
        // label count: at most 15, at least the axis minimum
        val labelCount = Math.min(xAxis.D, 15)
        xAxis.o = Math.max(labelCount, xAxis.C)
        xAxis.f = n().getColor(R.color.mykpi_textColorPrimary, null)
        val valueAxisFormatter = ValueAxisFormatter(17)
        val leftAxis = chartDaily.axisLeft
        val rightAxis = chartDaily.axisRight
        rightAxis.a = false
        leftAxis.f = n().getColor(R.color.mykpi_textColorPrimary, null)
        leftAxis.g = valueAxisFormatter
    }

    /**
     * Tabs 0 and 2 show days of the selected month, and tabs 1 and 3 show months of the selected
     * year. Each branch catches and logs its own failures. tabPosition is saved for showDetails.
     */
    fun refreshChart() {
        tabPosition = tabLayout.selectedTabPosition
        when (tabPosition) {
            0 -> try {
                if (chartDaily.data != null) {
                    chartDaily.c()
                }
                var cal = Calendar.getInstance()
                // start from the 1st so a late day can't roll into the next month
                cal[Calendar.DAY_OF_MONTH] = 1
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month
                // The stored day can outlast a shorter month after paging. Day 31 shown in a
                // 30-day month becomes 30. Only the yyyy-MM label reads this calendar.
                cal[Calendar.DAY_OF_MONTH] = minOf(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                val monthYear = SimpleDateFormat(
                    "yyyy-MM",
                    Locale.US
                ).format(cal.time)

                // The last argument is the network type. Tab 0 asks for 0 and tab 2 asks for 1,
                // the same mapping showDetails uses for ARGS_NETWORKTYPE.
                var list: List<DayUsage?> = mViewModel.getDailyUsage(year, month, 0)
                if (list.isEmpty()) {
                    layoutBarChart.visibility = View.GONE
                    layoutEmpty.visibility = View.VISIBLE
                    val args = arrayOf(monthYear)
                    textViewEmpty.text = n().getString(R.string.empty, *args)
                } else {
                    layoutBarChart.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    val values: ArrayList<i1.c_2> = ArrayList<i1.c_2>()
                    for (i in list.indices) {
                        val bin: DayUsage? = list[i]
                        // Entries must be non-null. A null throws here, the catch below logs it,
                        // and the chart and empty-state views keep whatever state the branch had
                        // set so far.
                        val background = bin!!.usage
                        values.add(i1.c_2(bin.day.toFloat(), background.toFloat()))
                    }

                    // fill missing
                    val endDay = list.size + 1

                    val cal = Calendar.getInstance()
                    // The day is set to 1 before the year and month. Otherwise a late current day,
                    // such as the 31st, would roll a 30-day month forward and getActualMaximum
                    // would report the wrong month's length.
                    cal[Calendar.DAY_OF_MONTH] = 1
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = month
                    val maxMonthDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

                    // Padding starts at list.size + 1, so it expects the list to hold days 1..size
                    // with no gaps. For example, 12 entries in a 30-day month add zero bars for
                    // days 13 to 30. If the list already reaches the month's last day, the range
                    // is empty and nothing is added.
                    for (i in endDay..maxMonthDay) {
                        values.add(i1.c_2(i.toFloat(), 0.0f))
                    }

                    // create a dataset
                    setChartData(values, monthYear)
                }
            } catch (exp: Exception) {
                Logger.log("setWifiDailyData: ", exp.message, "HistoryFragment")
            }
            1 -> try {
                if (chartDaily.data != null) {
                    chartDaily.c()
                }
                val cal = Calendar.getInstance()
                // The day is left at today's value. A roll-over from a short month stays in the
                // same year because December has 31 days, so the yyyy label is unaffected.
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month
                val monthYear = SimpleDateFormat(
                    "yyyy",
                    Locale.US
                ).format(cal.time)
                // The last argument is the network type, 0 here and 1 on tab 3.
                var list: List<DayUsage?> = mViewModel.getMonthlyUsage(year, 0)
                if (list.isEmpty()) {
                    layoutBarChart.visibility = View.GONE
                    layoutEmpty.visibility = View.VISIBLE
                    val args = arrayOf(monthYear)
                    textViewEmpty.text = n().getString(R.string.empty, *args)
                } else {
                    layoutBarChart.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    // The first and last entries give the padding bounds, so the list must be in
                    // ascending month order with months numbered 1 to 12. If months 3 to 7 come
                    // back, 1 and 2 and 8 to 12 are added as zero bars. Gaps between returned
                    // months are not filled.
                    val startMonth = (list[0]!!).month
                    val endMonth = (list[list.size - 1]!!).month
                    val values: ArrayList<i1.c_2> =
                        ArrayList()
                    for (i in list.indices) {
                        val bin: DayUsage? = list[i]
                        val background = bin!!.usage
                        values.add(i1.c_2(bin.month.toFloat(), background.toFloat()))
                    }

                    // fill missing
                    if (startMonth > 1) {
                        for (i in 1 until startMonth) {
                            values.add(i1.c_2(i.toFloat(), 0.0f))
                        }
                    }
                    if (endMonth < 12) {
                        for (i in endMonth + 1..12) {
                            values.add(i1.c_2(i.toFloat(), 0.0f))
                        }
                    }

                    // create a dataset
                    setChartData(values, monthYear)
                }
            } catch (exp: Exception) {
                Logger.log("setWifiDailyData: ", exp.message, "HistoryFragment")
            }
            2 -> try {
                if (chartDaily.data != null) {
                    chartDaily.c()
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
                    val args = arrayOf(monthYear)
                    textViewEmpty.text = n().getString(R.string.empty, *args)
                } else {
                    layoutBarChart.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    val values: ArrayList<i1.c_2> =
                        ArrayList()
                    for (i in list.indices) {
                        val bin: DayUsage? = list[i]
                        val background = bin!!.usage

                        values.add(i1.c_2(bin.day.toFloat(), background.toFloat()))
                    }

                    // fill missing
                    val endDay = list.size + 1

                    val cal = Calendar.getInstance()
                    cal[Calendar.DAY_OF_MONTH] = 1
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = month
                    val maxMonthDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

                    for (i in endDay..maxMonthDay) {
                        values.add(i1.c_2(i.toFloat(), 0.0f))
                    }

                    // create a dataset
                    setChartData(values, monthYear)
                }
            } catch (exp: Exception) {
                Logger.log("setWifiDailyData: ", exp.message, "HistoryFragment")
            }
            3 -> try {
                if (chartDaily.data != null) {
                    chartDaily.c()
                }
                val cal = Calendar.getInstance()
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month
                val monthYear = SimpleDateFormat(
                    "yyyy",
                    Locale.US
                ).format(cal.time)
                var list: List<DayUsage?> = mViewModel.getMonthlyUsage(year, 1)
                if (list.isEmpty()) {
                    layoutBarChart.visibility = View.GONE
                    layoutEmpty.visibility = View.VISIBLE
                    val args = arrayOf(monthYear)
                    textViewEmpty.text = n().getString(R.string.empty, *args)
                } else {
                    layoutBarChart.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    val startMonth = (list[0]!!).month

                    val endMonth = (list[list.size - 1]!!).month

                    val values: ArrayList<i1.c_2> =
                        ArrayList()
                    for (i in list.indices) {
                        val bin: DayUsage? = list[i]
                        val background = bin!!.usage
                        values.add(i1.c_2(bin.month.toFloat(), background.toFloat()))
                    }

                    // fill missing
                    if (startMonth > 1) {
                        for (i in 1 until startMonth) {
                            values.add(i1.c_2(i.toFloat(), 0.0f))
                        }
                    }
                    if (endMonth < 12) {
                        for (i in endMonth + 1..12) {
                            values.add(i1.c_2(i.toFloat(), 0.0f))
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

    fun setChartData(values: ArrayList<i1.c_2>, label: String) {
        // If the chart already holds a dataset, only its entries are swapped and the label
        // argument is ignored. The colours, icon and fonts set below apply only when the dataset
        // is first built.
        if (chartDaily.data != null && (chartDaily.data as i1.a_2).c() > 0) {
            val set1 = (chartDaily.data as i1.a_2).b(0) as i1.b_2
            set1.q = values
            set1.b()
            (chartDaily.data as i1.a_2).a()
            chartDaily.f()
            return
        }
        // create a dataset
        val set1 = i1.b_2(values, label)
        set1.w = 1
        set1.y = Color.BLACK
        set1.z = 120
        set1.x = Color.rgb(215, 215, 215)
        set1.A = arrayOf()
        set1.B = null
        set1.v = Color.rgb(0, 0, 0)

        set1.m = false
        val color: Int
        color = n().getColor(R.color.mykpi_wifi_charts, null)
        // A newly built set may have no colour list yet, so one is created before it is cleared.
        if (set1.a == null) {
            set1.a = ArrayList()
        }
        set1.a.clear()
        set1.a.add(color)
        val images = ArrayList<p1.b_2>()
        val imageDrawable = E.a_2.b(
            M(), R.drawable.ic_wifi_24px
        )
        // If the drawable cannot be loaded, the image list stays empty rather than holding a null.
        imageDrawable?.let {
            val image = p1.b_2()
            image.a = it
            images.add(image)
        }
        set1.B = images
        val dataSets = ArrayList<i1.e_2>()
        dataSets.add(set1)
        val data = i1.a_2(dataSets)
        data.j = 0.85f
        for (e in data.i) {
            e.o = p1.g_2.c(10f)
        }
        val tf: Typeface = tfLight
        for (s in data.i) {
            s.g = tf
        }
        // This overwrites the 0.85 set above, so 0.90 is the value the chart gets.
        data.j = .90f
        chartDaily.data = data
        chartDaily.setFitBars(true)

        for (set in (chartDaily.data as i1.a_2).i) {
            val wifiChartBackground = n().getColor(R.color.mykpi_wifi_chart_background, null)
            set.b.clear()
            set.b.add(wifiChartBackground)
            set.l = true
            set.e = true
        }

        chartDaily.a()
        chartDaily.invalidate()
    }

    /**
     * Only the daily tabs open hourly detail: tab 0 maps to network type 0 and tab 2 to type 1.
     * Monthly tabs return without showing anything.
     */
    fun showDetails(entry: i1.c_2?) {
        try {
            var networkType = 0
            when (tabPosition) {
                0 -> networkType = 0
                2 -> networkType = 1
                else -> return
            }
            val newFragment = HourlyFragment()
            if (entry == null) {
                newFragment.P(null)
            } else {
                val args = Bundle()
                args.putInt("ARGS_NETWORKTYPE", networkType)
                // The float value is truncated toward zero. Bars are created at whole day numbers.
                args.putInt("ARGS_DAY", entry.k.toInt())
                args.putInt("ARGS_YEAR", year)
                // The month is passed 0-based, as held in this fragment.
                args.putInt("ARGS_MONTH", month)
                newFragment.P(args)
            }
            newFragment.V((K().B.j as u_2).o, "HourlyFragment")
        } catch (exp: Exception) {
            Logger.log("showDetails: ", exp.message, "HistoryFragment")
        }
    }

    private val rectMono = RectF()


    override fun e(e: i1.g_2, h: k1.c_2) {
        if (e.b() > 0) {
            showDetails(e as i1.c_2?)
        }
    }

    override fun b() {}
}
