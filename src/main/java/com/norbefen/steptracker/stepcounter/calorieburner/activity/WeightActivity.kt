/*
 * Shows a weight screen built from stored weight records: a list of records, the current and goal
 * weight with a progress ring, and a line chart of either the current month by day or the current
 * year by month. setupViews sets the call order. loadWeightData fills weightList, then isKg is
 * read from AppPrefs, then updateProgressDisplay and loadChartData both read weightList. The
 * companion functions build the unit popup and the edit dialog and store their bindings and
 * dialogs on the activity's fields, where the click handlers given this activity can reach them.
 * Back presses may show an interstitial ad before the screen closes.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.nlbn.ads.util.AdsConsentManager
import com.nlbn.ads.util.Admob
import com.norbefen.steptracker.stepcounter.calorieburner.R
import app.database.AppDatabaseProvider
import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData
import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.adapter.WeightAdapter
import app.ui.base.BaseActivity
import app.chart.ChartMarkerView
import app.chart.ChartXAxisRenderer
import databinding.ActivityWeightBinding
import databinding.DialogBinding
import databinding.SingleWeightBinding
import databinding.PopupWeightUnitBinding
import databinding.SecondaryDialogBinding
import app.util.setOnClick
import app.dialog.AppPrefs
import app.dialog.NativeAdHelper
import app.profile.listeners.WeightClickHandler
import app.profile.listeners.ActivityCommand
import app.profile.listeners.SaveWeightHandler
import app.profile.listeners.WeightChartListener
import app.profile.listeners.WeightUnitToggle
import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Screen state lives in public fields so that the listener and handler classes constructed with
 * this activity can read and change it.
 */
class WeightActivity : BaseActivity<ActivityWeightBinding>() {
    /**
     * Starts at defaultMode; loadChartData treats 0 as the month view and any other value as the
     * year view.
     */
    @JvmField
    var chartMode: Int = defaultMode
    /**
     * Both weights are set by updateProgressDisplay, prefill the edit dialog, and are divided in
     * setUpProgress.
     */
    var currentWeight: Float = 0f
    var goalWeight: Float = 0f
    /**
     * Replaced wholesale by the DAO result in loadWeightData, so it can become null if the
     * database or DAO lookup yields null.
     */
    var weightList: ArrayList<WeightData>? = ArrayList()
    /**
     * Captured once when the activity is constructed; tvDate shows this instant, not the time each
     * screen refresh happens.
     */
    val startTime = System.currentTimeMillis()

    /**
     * Dialog slots filled when the matching dialog is built, so handlers can reach the dialog
     * after it is shown.
     */
    var goalDialog: Dialog? = null
    var unitDialog: Dialog? = null
    var weightDialog: Dialog? = null
    @JvmField
    var singleWeightBinding: SingleWeightBinding? = null
    var secondaryBinding: SecondaryDialogBinding? = null
    // The reset dialog: dialogBinding to WeightUnitToggle, tertiaryBinding to WeightClickHandler.
    @JvmField
    var dialogBinding: DialogBinding? = null
    var tertiaryBinding: DialogBinding? get() = dialogBinding; set(value) { dialogBinding = value }
    var latestWeight: WeightData? = null

    var weightAdapter: WeightAdapter? = null
    /**
     * Uses the device's default locale, so month abbreviations follow the device language.
     */
    val dateFormat = SimpleDateFormat("MMM dd,yyyy")
    /**
     * Reused list, cleared at the start of every loadChartData; the data set built there wraps
     * this same list.
     */
    val chartEntries = ArrayList<Entry>()
    var chartData: ChartData<*>? = null

    @JvmField
    var lineData: LineData? = null
    @JvmField
    var lineDataSet: LineDataSet? = null
    // The unit flag: isKgUnit to WeightUnitToggle and SaveWeightHandler, isKg here.
    @JvmField
    var isKgUnit = true
    var isKg: Boolean get() = isKgUnit; set(value) { isKgUnit = value }
    // The entry last selected on the chart (WeightChartListener).
    @JvmField
    var chartMarker: Entry? = null
    // BaseActivity's stopped flag, read and cleared in onResume.
    private var shouldLoadAd: Boolean get() = stopped; set(value) { stopped = value }


    companion object {
        /**
         * Chart type 0, the month view; the same value is the initial chartMode.
         */
        const val defaultMode = 0

        /**
         * Builds a fresh popup each call, resets both unit labels to the unselected look, then
         * restyles the active one, so only one label ever looks selected.
         */
        fun showUnitPopup(activity: WeightActivity, view: LinearLayout, context: WeightActivity, isImperial: Boolean) {
            val locations = IntArray(2)
            view.getLocationOnScreen(locations)

            val popupBinding = PopupWeightUnitBinding.inflate(LayoutInflater.from(activity))
            val popupWindow = PopupWindow(context).apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // 100 dp converted to pixels, e.g. density 3.0 gives a 300 px square popup.
                width = (100 * activity.resources.displayMetrics.density).toInt()
                height = (100 * activity.resources.displayMetrics.density).toInt()
                contentView = popupBinding.root
                // Being focusable lets the popup take touch focus; with the transparent background
                // set above, touches outside it dismiss it.
                isFocusable = true
            }

            popupBinding.apply {
                tvLb.setTextColor(context.getColor(R.color.color_text_unit))
                tvLb.setBackgroundColor(context.getColor(R.color.color_2D4C98))
                tvKg.setTextColor(context.getColor(R.color.color_text_unit))
                tvKg.setBackgroundColor(context.getColor(R.color.color_2D4C98))

                // highlight the unit that is currently selected
                if (activity.isKg) {
                    tvKg.setTextColor(context.getColor(R.color.color_2D4C98))
                    tvKg.setBackgroundResource(R.drawable.bg_radius_rec_top)
                } else {
                    tvLb.setTextColor(context.getColor(R.color.color_2D4C98))
                    tvLb.setBackgroundResource(R.drawable.bg_radius_rec_top)
                }

                // Code 0 stands for the lb label and 1 for the kg label; each handler also gets
                // the popup and the isImperial flag.
                tvLb.setOnClick(WeightUnitToggle(activity, popupWindow, isImperial, 0))
                tvKg.setOnClick(WeightUnitToggle(activity, popupWindow, isImperial, 1))
            }
            popupWindow.showAsDropDown(view)
        }

        /**
         * One full-screen dialog serves both the goal and the current weight; isGoal picks the
         * title, the prefilled value and what SaveWeightHandler is told to save.
         */
        fun showEditGoalDialog(activity: WeightActivity, isGoal: Boolean) {
            activity.goalDialog = Dialog(activity)
            val inflater = LayoutInflater.from(activity)
            activity.singleWeightBinding =
                SingleWeightBinding.inflate(inflater)

            activity.goalDialog?.setContentView(activity.singleWeightBinding!!.root)
            activity.goalDialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            activity.goalDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so the back key and outside touches do not dismiss it; the Cancel
            // and Save handlers are the way out.
            activity.goalDialog?.setCancelable(false)
            // Refreshes the unit flag from preferences before the unit label is chosen, so the
            // dialog matches the stored setting.
            activity.isKg = AppPrefs.isKg(activity)
            Log.e("TAG", "showDialogEditGoal: ${activity.isKg}")
            if (isGoal) {
                activity.singleWeightBinding?.tvTitle?.text =
                    activity.getString(R.string.goal)

            } else {
                activity.singleWeightBinding?.tvTitle?.text =
                    activity.getString(R.string.current_weight)
            }
            if (activity.isKg) {
                activity.singleWeightBinding?.tvUnit?.text =
                    "kg"
            } else {
                activity.singleWeightBinding?.tvUnit?.text =
                    "Lb"
            }
            if (isGoal) {
                // Float.toString prefills the field, e.g. a goal of 70f appears as "70.0".
                activity.singleWeightBinding?.etValue?.setText(activity.goalWeight.toString())
            } else {
                activity.singleWeightBinding?.etValue?.setText(activity.currentWeight.toString())
            }
            // Codes 5 and 6 select the cancel and unit-row branches of WeightClickHandler; the
            // main screen uses 0 to 4.
            activity.singleWeightBinding?.tvCancel?.setOnClick(WeightClickHandler(activity, 5))
            activity.singleWeightBinding?.layoutUnit?.setOnClick(WeightClickHandler(activity, 6))
            activity.singleWeightBinding?.tvSave?.setOnClick(SaveWeightHandler(activity, isGoal))
            activity.goalDialog?.show()
        }
    }

    /**
     * loadWeightData must run before updateProgressDisplay, which dereferences weightList with !!,
     * and isKg must be read before it so the unit labels are right.
     */
    override fun setupViews() {
        //----Load Banner Screen----//
        val adView = binding.banner
        AppUtils.showBannerAd(this, this, adView)
        // The native ad is requested only when consent allows ad requests; the banner call above
        // is made regardless.
        if (AdsConsentManager.getInstance(this).consentInformation.canRequestAds()
        ) {
            loadNativeAd()
        }
        loadWeightData()
        // Each integer code tells the shared WeightClickHandler which control was tapped.
        binding.linChooseOption.setOnClick(WeightClickHandler(this, 0))

        isKg = AppPrefs.isKg(this)
        updateProgressDisplay()

        binding.tvEditGoal.setOnClick(WeightClickHandler(this, 1))
        binding.ivEditCurentWeight.setOnClick(WeightClickHandler(this, 2))
        binding.tvReset.setOnClick(WeightClickHandler(this, 3))
        binding.ivBack.setOnClick(WeightClickHandler(this, 4))
        ////////----Init data to load chart----////////
        loadChartData(defaultMode)
    }

    /**
     * Month numbers are 1-based. The English abbreviations match SimpleDateFormat("MMM",
     * Locale.ENGLISH), which loadChartData uses to find the current month's label; 0 or 13 gives
     * "Invalid Month".
     */
    fun getMonthName(month: Int): String {
        return when (month) {
            1 -> "Jan"
            2 -> "Feb"
            3 -> "Mar"
            4 -> "Apr"
            5 -> "May"
            6 -> "Jun"
            7 -> "Jul"
            8 -> "Aug"
            9 -> "Sep"
            10 -> "Oct"
            11 -> "Nov"
            12 -> "Dec"
            else -> "Invalid Month"
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityWeightBinding {
        return ActivityWeightBinding.inflate(layoutInflater)
    }

    /**
     * The "is_load_native_weight" flag in the "data" preferences defaults to true when the key is
     * absent; NativeAdHelper gets the flag along with the container.
     */
    fun loadNativeAd() {
        val adViewNative = binding.frNativeAds
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("data", MODE_PRIVATE)
        val isLoadNative = sharedPreferences.getBoolean(
            "is_load_native_weight",
            true
        )
        NativeAdHelper.showAll(this, adViewNative, isLoadNative)
    }

    ///////////---------Chart------////////////


    fun roundWeight(value: Float) = roundToTwoDecimals(value)

    /**
     * Multiplies by 100, rounds to the nearest integer, then divides by 100.0, e.g. 72.456 gives
     * 7245.6, then 7246, then 72.46. A NaN input makes roundToInt throw IllegalArgumentException.
     */
    fun roundToTwoDecimals(value: Float): Float {
        val roundedValue = (value * 100).roundToInt() / 100.0
        return roundedValue.toFloat()
    }

    /**
     * Rebuilds the whole chart for one view. It fills chartEntries, wraps them in a styled data
     * set, sets the visible range, builds x labels with one colour per label for
     * ChartXAxisRenderer, scrolls toward the current day or month, styles the axes and installs
     * the selection listener.
     */
    fun loadChartData(type: Int) {
        chartEntries.clear()

        // Month view: keeps only records whose month and year match now, then makes one entry per
        // day of the current month.
        if (type == defaultMode) {
            ///////----pattern MM-----///////
            val pattern = SimpleDateFormat("MM ,yyyy")
            val date = Calendar.getInstance()
            date.timeInMillis = System.currentTimeMillis()
            date[Calendar.DAY_OF_MONTH] = 1
            // Days in the current month, e.g. 28 or 29 for February and 31 for March.
            val dayNum = date.getActualMaximum(Calendar.DAY_OF_MONTH)
            //set up listData
            val listData = mutableListOf<Int>()
            //get day of month
            for (i in 1..dayNum) {
                listData.add(i)
            }

            // Stays null only when weightList is null, in which case every day is plotted as 0.
            var newList: ArrayList<WeightData>? = null
            weightList?.let { it ->
                newList = ArrayList()
                newList?.addAll(it.filter {
                    // The date formatters are built in the loop from the device's default time
                    // zone, so records are bucketed by local dates.
                    pattern.format(it.timeCurrent) == pattern.format(System.currentTimeMillis())
                })
            }
            // a day without an entry keeps the value of the previous day
            var dayValue = 0f
            for (i in 1..listData.size) {
                //////----pattern dd -----///////
                val listItemDay = SimpleDateFormat("dd")
                // With no records this month, dayValue is never changed and every entry is 0.
                // Example with today the 10th, 70 on the 3rd and 68 on the 7th: days 1 to 2 are 0,
                // days 3 to 6 are 70, days 7 to 10 are 68, and days 11 onward are 0.
                if (!newList.isNullOrEmpty()) {
                    val valueCurrent =
                        newList?.filter { day ->
                            val base = listItemDay.format(day.timeCurrent)
                            Integer.parseInt(base.toString()) == i
                        }
                    // When a day has several records, the last one in list order wins here, while
                    // the year view takes the first.
                    if (!valueCurrent.isNullOrEmpty()) {
                        dayValue =
                            valueCurrent[valueCurrent.size - 1].valueCurrent ?: 0f
                    }
                    // Today's day number, parsed from "dd", e.g. "07" gives 7.
                    val dayOfMonth = Integer.parseInt(listItemDay.format(System.currentTimeMillis()))
                    if (i > dayOfMonth) {
                        dayValue = 0f
                    }
                }
                Log.e("TAG", "checkDayOfMonth: $dayValue")
                // The x value is the day number itself, lining up with label index i in listDataX,
                // whose index 0 is blank.
                chartEntries.add(Entry(i.toFloat(), roundToTwoDecimals(dayValue)))
            }

        } else {
            ///////----pattern yyyy-----///////
            val pattern = SimpleDateFormat("yyyy")
            /////////----list Data-----////////
            val listData = mutableListOf<Int>()
            //get month of year
            for (i in 1..12) {
                listData.add(i)
            }
            var newList: ArrayList<WeightData>? = null
            // Year view keeps only records from the current calendar year.
            weightList?.let { it ->
                newList = ArrayList()
                newList?.addAll(it.filter {
                    pattern.format(it.timeCurrent) == pattern.format(System.currentTimeMillis())
                })
            }
            // a month without an entry keeps the value of the previous month
            var monthValue = 0f
            // Builds twelve entries, x = 1..12. A month with several records takes the newest, first in
            // list order. Months after the current one are reset to 0 below.
            for (i in 1..listData.size) {
                val listItemMonth = SimpleDateFormat("MM")
                if (!newList.isNullOrEmpty()) {
                    val valueCurrent = newList?.filter { day ->
                        val base = listItemMonth.format(day.timeCurrent)
                        Integer.parseInt(base.toString()) == i
                    }
                    if (!valueCurrent.isNullOrEmpty()) {
                        monthValue = valueCurrent.get(0).valueCurrent ?: 0f
                    }
                    // For example, in April monthOfYear is 4, so entries for May to December are
                    // forced to 0.
                    val monthOfYear = Integer.parseInt(listItemMonth.format(System.currentTimeMillis()))
                    if (i > monthOfYear) {
                        monthValue = 0f
                    }
                }
                Log.e("TAG", "checkDayOfMonth: $monthValue")
                chartEntries.add(
                    Entry(
                        i.toFloat(),
                        roundToTwoDecimals(monthValue)
                    )
                )
            }

        }
        Log.e("TAG", "entriesList: " + chartEntries.size)
        val time = System.currentTimeMillis()
        val set1: LineDataSet
        // A single data set: no value labels or circles, a filled area under the line, and a
        // dashed vertical highlight line on selection.
        set1 = LineDataSet(chartEntries, "")
        set1.setDrawValues(false)
        set1.color = Color.parseColor("#55BE99")
        set1.highLightColor = getColor(R.color.colorWhite)
        set1.isHighlightEnabled = true
        set1.setDrawCircles(false)
        set1.setCircleColor(getColor(R.color.colorWhite))
        set1.circleHoleColor = getColor(R.color.colorWhite)
        set1.enableDashedHighlightLine(10f, 10f, 10f)
        set1.setDrawVerticalHighlightIndicator(true)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawFilled(true)
        set1.fillAlpha = 80
        set1.fillDrawable = ContextCompat.getDrawable(this, R.drawable.bg_chart_fill)
        set1.setDrawCircleHole(true)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        //  ---------Create a data object--------
        val data = LineData(set1)


        //    -----------Setting the data and apply to chart-------------
        binding.chart.data = data
        //////////---legend---////////
        binding.chart.legend.isEnabled = false
        ///////////--Description----/////////////
        binding.chart.description.isEnabled = false
        //scroll bar
        binding.chart.isHorizontalScrollBarEnabled = true
        binding.chart.isVerticalScrollBarEnabled = true
        binding.chart.isDoubleTapToZoomEnabled = false
        binding.chart.setScaleEnabled(false)
        // Data is set and refreshed before the visible-range calls, which measure against the
        // chart's current x range.
        binding.chart.notifyDataSetChanged()
        // With scaling disabled, the user scrolls through a fixed window of 8 days or 6 months.
        if (type == defaultMode) {
            binding.chart.setVisibleXRangeMaximum(8f)
            binding.chart.setVisibleXRangeMinimum(8f)
        } else {
            binding.chart.setVisibleXRangeMaximum(6f)
            binding.chart.setVisibleXRangeMinimum(6f)
        }

        //////////////////----MarkerView-----/////////////

        val chartMarker: MarkerView = ChartMarkerView(this, R.layout.chart_weight)
        // The marker must know its chart so it can position itself when a value is highlighted.
        chartMarker.chartView = binding.chart
        binding.chart.marker = chartMarker
        val date = Calendar.getInstance()
        date.timeInMillis = System.currentTimeMillis()
        date[Calendar.DAY_OF_MONTH] = 1
        // Recomputed here for the labels; it matches the number of day entries built above.
        val dayNum = date.getActualMaximum(Calendar.DAY_OF_MONTH)
        //set up listData
        val listDataX = mutableListOf<String>()
        // A blank label at index 0 shifts labels so that label i belongs to x = i, e.g. x = 5
        // shows "5" and, in the year view, x = 3 shows "Mar".
        listDataX.add("")
        val yAxisLeft = AxisDependency.LEFT
        if (type == defaultMode) {
            //get day of month
            for (i in 1..dayNum) {
                listDataX.add(i.toString())
            }
            //////----pattern dd -----///////
            val pattern = SimpleDateFormat("dd")
            val patternMonthYear = SimpleDateFormat("MMM ,yyyy")
            val patternMonth = SimpleDateFormat("MMM dd,yyyy")
            //set color
            val colors: MutableList<Int> = ArrayList()
            //check convert date day_month
            val currentDayMonth = patternMonth.format(time)
            // Both sides format the current date moments apart, so they differ only if the day
            // changes between the two calls; then a single default colour is used.
            if (currentDayMonth == patternMonth.format(System.currentTimeMillis())) {
                val dayOfMonth = pattern.format(System.currentTimeMillis()).toInt()
                val dateItem = dayOfMonth.toString()
                var day: Int
                // One label colour per slot, including the blank at index 0, and only today's slot
                // is white. The colour list is passed by position to ChartXAxisRenderer.
                for (i in listDataX.indices) {
                    Log.e("TAG", "chartDay2: " + listDataX[i])
                    day = pattern.format(System.currentTimeMillis()).toInt()
                    Log.e("TAG", "dayOfMonthName: $day")
                    // Labels are plain day numbers without zero padding, matching
                    // dayOfMonth.toString(), e.g. "7" rather than "07".
                    if (listDataX[i] == dateItem) {
                        Log.e("TAG", "listValueX: " + listDataX[i])
                        Log.e("TAG", "listValueXi: $i")
                        // Widens the window to 10 units and scrolls so today sits about five units
                        // from the left, e.g. today the 15th gives moveViewToX(10).
                        binding.chart.moveViewToX(i.toFloat())
                        binding.chart.setVisibleXRangeMaximum(10f)
                        binding.chart.moveViewToX(i - 5.toFloat())
                        colors.add(getColor(R.color.colorWhite))
                    } else {
                        colors.add(getColor(R.color.color_text_title_setting))
                    }
                }

                // The colour list has dayNum + 1 entries, one for each label including the blank.
                val xAxisRenderer = ChartXAxisRenderer(
                    binding.chart.viewPortHandler,
                    binding.chart.xAxis,
                    binding.chart.getTransformer(yAxisLeft),
                    colors
                )

                binding.chart.setXAxisRenderer(xAxisRenderer)
            } else {
                // Fallback list with one colour.
                colors.add(getColor(R.color.color_text_title_setting))
                val xAxisRenderer = ChartXAxisRenderer(
                    binding.chart.viewPortHandler,
                    binding.chart.xAxis,
                    binding.chart.getTransformer(yAxisLeft),
                    colors
                )

                binding.chart.setXAxisRenderer(xAxisRenderer)
            }
        } else {
            //get month of year
            for (i in 1..12) {
                listDataX.add(getMonthName(i))
            }
            //set color
            val colors: MutableList<Int> = ArrayList()

            // The English locale keeps the current month text, e.g. "Apr", comparable with
            // getMonthName whatever the device language is.
            val pattern = SimpleDateFormat("MMM", java.util.Locale.ENGLISH)
            val patternMonth = SimpleDateFormat("MMM ,yyyy")
            val patternDayMonth = SimpleDateFormat("MMM dd,yyyy")
            //check convert date day_month
            val currentDayMonth = patternMonth.format(System.currentTimeMillis())
            if (currentDayMonth == patternMonth.format(System.currentTimeMillis())) {
                val dateItem = pattern.format(System.currentTimeMillis())
                val monthOfYear = dateItem.toString()

                // Builds 13 colours, one for the blank and one for each month, with only the
                // current month white.
                for (i in listDataX.indices) {
                    Log.e("TAG", "chartDay2: " + listDataX[i])

                    // When the current month matches, the view is moved to x = i - 5, e.g. index 4
                    // for April gives -1.
                    if (listDataX[i] == monthOfYear) {
                        Log.e("TAG", "listValueX: " + listDataX[i])
                        colors.add(getColor(R.color.colorWhite))
                        binding.chart.moveViewToX(i.toFloat())
                        binding.chart.setVisibleXRangeMaximum(10f)
                        binding.chart.moveViewToX(i - 5.toFloat())

                    } else {
                        colors.add(getColor(R.color.color_text_title_setting))
                    }
                }

                val xAxisRenderer = ChartXAxisRenderer(
                    binding.chart.viewPortHandler,
                    binding.chart.xAxis,
                    binding.chart.getTransformer(yAxisLeft),
                    colors
                )

                binding.chart.setXAxisRenderer(xAxisRenderer)
            } else {
                //get month of Year
                colors.add(getColor(R.color.color_text_title_setting))
                val xAxisRenderer = ChartXAxisRenderer(
                    binding.chart.viewPortHandler,
                    binding.chart.xAxis,
                    binding.chart.getTransformer(yAxisLeft),
                    colors
                )

                binding.chart.setXAxisRenderer(xAxisRenderer)
            }
        }
        ///---------Launc xAxis-----------////////////
        val xAxis: XAxis = binding.chart.xAxis
        xAxis.removeAllLimitLines()
        xAxis.textColor = getColor(R.color.color_text_title_setting)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // IndexAxisValueFormatter shows the label at index x, which is why the blank label at
        // index 0 was added.
        xAxis.valueFormatter = IndexAxisValueFormatter(listDataX)
        // Half a unit of padding keeps the first and last points from touching the chart edges.
        xAxis.spaceMin = 0.5f
        xAxis.spaceMax = 0.5f
        //---------Launc yAxis-----------////////////
        val yAxis: YAxis = binding.chart.axisLeft
        yAxis.removeAllLimitLines()
        yAxis.setTextColor(getColor(R.color.color_text_title_setting))
        yAxis.yOffset = Utils.convertDpToPixel(1f)
        yAxis.setDrawAxisLine(false)
        // Y labels are hidden; dashed grid lines and a zero line give a baseline that the 0
        // entries for empty days sit on.
        yAxis.setDrawLabels(false)
        yAxis.setGridColor(getColor(R.color.color_bg_selected))
        yAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f))
        yAxis.typeface = ResourcesCompat.getFont(this, R.font.gravity_bold)
        yAxis.setDrawZeroLine(true)
        val rightYAxis: YAxis = binding.chart.axisRight
        // Only the left axis is used, matching the left transformer given to ChartXAxisRenderer.
        rightYAxis.isEnabled = false
        // The listener gets the view type and the label list wrapped in a Ref.ObjectRef, so it can
        // relate a selected x value to its label.
        val onChartGestureListener: OnChartValueSelectedListener =
            WeightChartListener(this, type, Ref.ObjectRef<List<String>>().apply { element = listDataX })
        binding.chart.setOnChartValueSelectedListener(onChartGestureListener)
        // Forces a redraw so the new renderer, axes and data appear at once.
        binding.chart.invalidate()
    }

    /**
     * Reads every weight record into weightList and fills a new adapter. An empty result gives the
     * adapter a single placeholder row while weightList stays empty.
     */
    fun loadWeightData() {
        val database = AppDatabaseProvider.getDatabase(this)
        weightList = database?.getWeightDao()?.getAll()
        Log.e("TAG", "setUpListData: " + weightList?.size.toString())

        // Initialize adapter and load data
        weightAdapter = WeightAdapter(this)

        // If weightList is null, the new adapter's items are left as the adapter created them.
        weightList?.let { data ->
            val hasData = data.isNotEmpty()
            val items = weightAdapter?.weights
            if (hasData) {
                items?.clear()
                items?.addAll(data)
            } else {
                items?.clear()
                // The placeholder uses -1L, 0f and the current time; only the adapter sees it, so
                // updateProgressDisplay still treats the data as empty.
                items?.add(WeightData(-1L, 0f, System.currentTimeMillis()))
            }
        }
        // A new adapter is attached on every call rather than refreshing the old one.
        binding.rvWeight.adapter = weightAdapter
    }

    /**
     * Chooses the current weight, sets the reset button, labels the units and then updates the
     * ring. It expects weightList to be non-null, as loadWeightData leaves it when the DAO returns
     * a list.
     */
    fun updateProgressDisplay() {
        binding.tvDate.text = dateFormat.format(startTime)
        // With no records, reset is disabled and dimmed to half opacity, and both weights come
        // from the first values stored in AppPrefs.
        if (weightList!!.isEmpty()) {
            binding.tvReset.isEnabled = false
            binding.tvReset.alpha = 0.5f
            currentWeight = AppPrefs.getFirstWeight(this)
            goalWeight = AppPrefs.getFirstGoal(this)
        } else {
            binding.tvReset.isEnabled = true
            binding.tvReset.alpha = 1f
            // Uses the list's first element, the newest record, given the order the DAO
            // returns.
            currentWeight = weightList?.first()?.valueCurrent!!
            goalWeight = AppPrefs.getFirstGoal(this)
        }
        // Values are shown as stored; only the unit text changes, e.g. a goal of 60.0 reads
        // "60.0kg" or "60.0lb".
        if (isKg) {
            binding.tvUnit.text = "kg"
            binding.tvCurrentWeight.text = currentWeight.toString()
            binding.tvGoal.text = "${goalWeight}kg"
        } else {
            binding.tvUnit.text = "lb"
            binding.tvCurrentWeight.text = currentWeight.toString()
            binding.tvGoal.text = "${goalWeight}lb"
        }

        setUpProgress()
    }

    /**
     * Sets the ring from the ratio of current weight to goal weight.
     */
    private fun setUpProgress() {

        // For example, current 54 and goal 60 give 90, shown as 45. A goal of 0 makes the float
        // division yield Infinity or NaN, but any current weight of 0 or more then takes one of
        // the first two branches, both set to 50.
        val progress = currentWeight / goalWeight * 100
        Log.e("TAG", "setUpProgress: $progress")

        // Being above or matching the goal sets 50, half the ring. Below the goal, the bar
        // shows half the percentage, so 100% of the goal would read as 50.
        if (currentWeight > goalWeight) {
            binding.progress.progress = 50f
        } else if (currentWeight == goalWeight) {
            binding.progress.progress = 50f
        } else {
            binding.progress.progress = progress / 2
        }

    }


    /**
     * An interstitial is tried only when consent allows ads, the "is_load_inter_back_home" flag is
     * true (its default), and Admob reports full-screen ads are loaded.
     */
    override fun onBackPressed() {
        if (AdsConsentManager.getInstance(this).consentInformation.canRequestAds()
        ) {
            val sharedPreferences: SharedPreferences? =
                getSharedPreferences("data", MODE_PRIVATE)
            val isLoadInterBackHome = sharedPreferences!!.getBoolean(
                "is_load_inter_back_home", true
            )
            if (isLoadInterBackHome) {
                // On the ad path it returns without finishing; closing the screen is left to the
                // ActivityCommand with code 6 passed as the callback.
                if (Admob.getInstance().isLoadFullAds) {
                    Admob.getInstance().showInterstitial(
                        this, getString(R.string.inter_home), ActivityCommand(this, 6))
                    return
                }
            }
        }
        // Reached whenever any ad condition fails.
        finish()
    }

    /**
     * Reloads the native ad only after the activity has been stopped, then clears the flag so
     * later resumes skip the reload until the next stop.
     */
    override fun onResume() {
        super.onResume()
        if (shouldLoadAd){
            shouldLoadAd = false
            loadNativeAd()
        }
    }
}
