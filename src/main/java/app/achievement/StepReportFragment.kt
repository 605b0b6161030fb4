/*
 * Builds a step report screen from every stored step record and every running/biking record.
 * initView loads both lists once. updateTabs zeroes the shared total fields and calls one
 * setUpData* method, which adds the chosen day, month or year into those fields, shows them, and
 * hands off to updateGoalText for a comparison sentence. A setUp*Chart method then draws one line
 * point per day, month or year for the metric in chartMode (0 steps, 1 distance, 2 calories), and
 * initView also sets an all-time milestone message. Separately, local broadcasts and a sticky
 * EventBus event trigger loadNativeAd, which fills the ad container.
 */
package app.achievement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chart.ChartMarkerView
import app.chart.ChartXAxisRenderer
import app.database.AppDatabaseProvider
import app.dialog.AdManagerHolder
import app.event.MessageEvent
import app.profile.listeners.NativeAdHandler
import app.ui.base.BaseFragment
import app.util.ViewUtils
import app.util.AppUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.android.gms.ads.nativead.NativeAdView
import databinding.GoalBinding
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shared state flows one way: initView fills stepsData and runningData, the setUpData* methods
 * fill the total fields from them, and updateGoalText and the chart builders read both. Any path
 * that recomputes totals has to call resetTotals before a setUpData* method, because those methods
 * only add into the fields.
 */
class StepReportFragment : BaseFragment<GoalBinding>() {
    /**
     * initView sends 0 to the day chart, 1 to the month chart and any other value to the year
     * chart. updateTabs and updateDateLabel have no branch for values outside 0..2, so for those
     * values they only reset the totals and leave the labels as they are.
     */
    @JvmField var selectedPeriod = 0 // 0: Day, 1: Month, 2: Year
    /**
     * Stays null until initView loads it. The setUpData* methods and updateGoalText apply !! to
     * lists filtered from it, so they must not run before initView.
     */
    var stepsData: List<StepsData>? = null
    /**
     * Filled with stepsData in initView. Only records with style 0 add steps anywhere in this
     * class, while distance, calories and running time come from records of every style.
     */
    var runningData: List<RunningAndBiking>? = null
    /**
     * Any instant inside the day being viewed. Only its formatted text is compared, so the time of
     * day does not matter. It starts at the moment the fragment is created.
     */
    var dayAnchor= System.currentTimeMillis()
    /**
     * Any instant inside the month being viewed. The month chart uses only its year, while
     * setUpDataMonth and the month label use its month and year.
     */
    var monthAnchor = System.currentTimeMillis()
    /**
     * setUpYearChart overwrites it with the current time each run. The year view therefore always
     * ends at the current year, whatever value was stored before.
     */
    var yearAnchor = System.currentTimeMillis()
    /**
     * Steps for the viewed period: totalStepsAccumulated plus totalRunningSteps. updateGoalText
     * compares against this value, so it must be current before that call.
     */
    var totalSteps = 0
    /**
     * Seconds parsed from step records plus totalRunningTime. showDuration splits this sum into
     * hours, minutes and seconds.
     */
    var totalDuration = 0
    /**
     * Running sum of parseDurationSeconds over the period's step records. Each parsed value is a
     * whole number of minutes given in seconds.
     */
    var totalDurationSeconds = 0
    /**
     * Sum of the raw timeRunning values of the period's running records, with no conversion. It is
     * added straight to the parsed seconds, so it is treated as seconds.
     */
    var totalRunningTime = 0
    /**
     * Distance from step records only. combinedDistance adds the running part to it.
     */
    var totalDistance = 0.0
    var totalRunningDistance = 0.0
    /**
     * Step plus running distance for the period. It is shown with two decimals and read by
     * updateGoalText in mode 1.
     */
    var combinedDistance = 0.0
    var totalCalories = 0.0
    var totalRunningCalories = 0.0
    /**
     * Step plus running calories for the period. It is shown with two decimals and read by
     * updateGoalText in mode 2.
     */
    var combinedCalories = 0.0
    var totalStepsAccumulated = 0
    /**
     * Steps from running records with style 0 only. Records of other styles add distance, calories
     * and time but no steps.
     */
    var totalRunningSteps = 0
    /**
     * Ascending step thresholds checked in initView against the all-time total. The first
     * threshold above the total sets the message and the image. Example: a total of 2850 is under
     * 3000, so the remaining count is 150, which is under 200, giving the only_score text with the
     * achievement1 image. A total of exactly 7000 is not under 7000 but is under 10000, so the
     * remaining count is 3000, giving in_your_journey_score with achievement3.
     */
    val milestone1 = 3000
    val milestone2 = 7000
    val milestone3 = 10000
    val milestone4 = 14000
    val milestone5 = 20000
    val milestone6 = 30000
    val milestone7 = 40000
    val milestone8 = 60000
    /**
     * Copied from binding.chart.data by restoreSelection and selectEntry before they add the
     * highlight data set to it.
     */
    @JvmField var lineData: LineData? = null
    /**
     * A one-entry data set drawn with white circles and no values. It is layered onto the chart
     * data to mark a chosen point.
     */
    @JvmField var selectedDataSet: LineDataSet? = null
    /**
     * One list reused by every setUp*Chart call. Each call clears it first, then adds one entry
     * per x position starting at x = 1, which matches label index 1 because label index 0 is left
     * empty.
     */
    val chartEntries = ArrayList<Entry>()
    /**
     * Null until selectEntry stores an entry. restoreSelection builds its one-entry data set from
     * whatever value this holds.
     */
    @JvmField var selectedEntry: Entry? = null
    /**
     * Passed to the chart builders as their position argument: 0 sums steps, 1 distance and 2
     * calories. updateGoalText returns without changes for any other value.
     */
    @JvmField var chartMode = 0 // Default to mode 0 (steps)


    /**
     * Undoes the two receiver registrations made in onViewCreated. Both registrations live for the
     * fragment's whole life rather than the view's.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loadReportReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(nativeReportReceiver)
        // The static container lets go of this view; loadNativeAd sets it again for a new one.
        nativeAdContainer = null

    }

    /**
     * Paired with onStart, so the sticky MessageEvent handler runs only while the fragment is
     * started.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registers only when not yet registered, because EventBus rejects a second registration of
     * the same subscriber.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this) // unregister ở onStop
    }

    /**
     * Runs on the "loadReport" local broadcast (sent when the tab is opened): reloads the data.
     */
    val loadReportReceiver = StatsReceiver(this, 0)
    /**
     * Both receivers listen only on the in-process local broadcast manager. They stay registered
     * until onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            loadReportReceiver,
            IntentFilter("loadReport")
        )

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            nativeReportReceiver,
            IntentFilter("nativeReport")
        )


    }


    /**
     * Static, so it is shared by every instance; onDestroy lets it go.
     */
    companion object {
        var nativeAdContainer: FrameLayout? = null
        /**
         * Maps a chart position from 1 to 7 onto a calendar year, with position 7 as the current
         * year. With current year Y, position 1 gives offset 6 and so Y − 6, and position 7 gives
         * offset 0 and so Y. setUpYearChart's labels and updateDateLabel's range follow the same
         * seven-year window.
         */
        fun getYearOffset(position: Int): Int {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val offset = 7 - position
            return currentYear-offset
        }
        // The chart listeners restore the selection through here.
        fun restoreSelectedEntry(fragment: StepReportFragment) = fragment.restoreSelection()
    }

    /**
     * Reacts to the "nativeReport" local broadcast. It loads the ad only when the consent state
     * allows ad requests; otherwise the container is left as it is.
     */
    val nativeReportReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (AdsConsentManager.getInstance(requireContext()).consentInformation.canRequestAds()) {
                loadNativeAd()
            }
        }
    }

    /**
     * Sticky delivery means that if a MessageEvent was posted as sticky earlier, the handler runs
     * again on each registration in onStart, on the main thread. The ad load can therefore repeat
     * on every start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (AdsConsentManager.getInstance(requireContext()).consentInformation.canRequestAds()) {
            loadNativeAd()
        }
        Log.d("dev", "hlls1")
    }

    /**
     * Puts the report native ad into adContainer. The container is kept in the companion object,
     * until onDestroy. With no ad held yet, a shimmer placeholder goes in and one
     * load starts, and adLoading stops a second call from starting another. With an ad held, it is
     * bound into a freshly inflated NativeAdView. If a check fails, the container is emptied.
     */
    fun loadNativeAd() {
        // Stored before any check, so the static reference points at this fragment's container
        // even when the method ends by emptying it.
        nativeAdContainer = binding.adContainer
        // With no Wi-Fi or mobile connection, control skips every branch and reaches the final
        // removeAllViews.
        if (AppUtils.isWifiOrMobileConnected(requireContext())) {
            val prefs = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
            // A missing key counts as true, so the ad loads unless the "data" preferences file
            // stores false.
            val loadReportAd = prefs.getBoolean("is_load_native_report", true)

            if (loadReportAd) {
                if (AdManagerHolder.nativeAd == null) {
                    // A load started earlier is still running, so this call leaves the shimmer
                    // placeholder in place and returns.
                    if (adLoading) return
                    adLoading = true
                    val shimmer = LayoutInflater.from(requireContext()).inflate(R.layout.layout_loading_ad, null) as ShimmerFrameLayout
                    binding.adContainer.removeAllViews()
                    binding.adContainer.addView(shimmer)
                    // The load result is delivered to the NativeAdHandler made here with this
                    // fragment and 5. Nothing more happens in this call after the request starts.
                    Admob.getInstance().loadNativeAd(NativeAdHandler(this, 5), requireContext(), getString(R.string.native_report))
                    return
                }
                // A new NativeAdView is inflated on each call and replaces whatever the container
                // held, including the shimmer.
                val adView = LayoutInflater.from(requireContext()).inflate(R.layout.ad_medium_native_home, null) as NativeAdView
                binding.adContainer.removeAllViews()
                binding.adContainer.addView(adView)
                Admob.getInstance().showNativeAd(AdManagerHolder.nativeAd, adView)
                return
            }
        }
        // Reached when there is no connection or the preference is false. The container is left
        // empty.
        binding.adContainer.removeAllViews()
    }

    /**
     * Set to true when a load request starts. While it stays true, a call that finds no ad held
     * returns before touching the container.
     */
    var adLoading = false

    /**
     * Inflated without a parent and not attached, so the root view is created apart from any
     * container.
     */
    override fun inflateBinding(): GoalBinding {
        return GoalBinding.inflate(LayoutInflater.from(requireContext()),null,false)
    }

    // Draws the selected entry again as its own data set
    fun restoreSelection() {
        lineData = binding.chart.data
        // Built from the current selectedEntry, so calling this before selectEntry has stored an
        // entry wraps a null entry.
        selectedDataSet = LineDataSet(listOf(selectedEntry), "Selected Value")
        selectedDataSet?.circleHoleColor = requireContext().getColor(R.color.white)
        selectedDataSet?.setCircleColor(requireContext().getColor(R.color.white))
        selectedDataSet?.setDrawValues(false)
        selectedDataSet?.isHighlightEnabled = false
        lineData?.addDataSet(selectedDataSet)
        // notifyDataSetChanged makes the chart recompute its bounds for the added data set before
        // invalidate redraws it.
        binding.chart.notifyDataSetChanged()
        binding.chart.invalidate()
    }

    // Marks the given entry as selected, redrawing the previous selection first
    fun selectEntry(entry: Entry) {
        // On the first selection there is no previous entry, so nothing is redrawn.
        if (selectedEntry != null) {
            restoreSelection()
        }
        selectedEntry = entry
        lineData = binding.chart.data
        val dataSet = LineDataSet(listOf(selectedEntry), "Selected Value")
        selectedDataSet = dataSet
        // Color.WHITE sets the hole color here, while restoreSelection takes white from resources.
        dataSet.circleHoleColor = Color.WHITE
        dataSet.setCircleColor(requireContext().getColor(R.color.white))
        selectedDataSet?.setDrawValues(false)
        selectedDataSet?.isHighlightEnabled = false
        lineData?.addDataSet(selectedDataSet)
        binding.chart.notifyDataSetChanged()
        binding.chart.invalidate()
    }

    /**
     * Loads every step and running record through the DAOs, synchronously on the calling thread.
     * If the database or a DAO is null, the list stays null and the !! in the totals loops throws.
     */
    override fun initView() {
        val stepsDao = AppDatabaseProvider.getDatabase(requireContext())?.getStepsDao()

        stepsData = stepsDao?.getAll()

        val runningDao = AppDatabaseProvider.getDatabase(requireContext())?.getRunningDao()

        runningData = runningDao?.getAll()


        // updateTabs resets the totals, fills them for selectedPeriod and writes the goal text.
        // The chart is built afterwards, for the same period and the current chartMode.
        updateTabs()
        updateDateLabel()
        when (selectedPeriod) {
            0 -> setUpDayChart(chartMode)
            1 -> setUpMonthChart(chartMode)
            else -> setUpYearChart(chartMode)
        }



        // The index given to OptionClickHandler for the day, month and year tabs follows the same
        // order as selectedPeriod's values 0, 1 and 2.
        ViewUtils.setOnClick(binding.tvDay, OptionClickHandler(this,0))
        ViewUtils.setOnClick(binding.tvMonth, OptionClickHandler(this,1))
        ViewUtils.setOnClick(binding.tvYear, OptionClickHandler(this,2))
        // The left and right arrows get DateStepClickListener with 0 and 1 respectively.
        binding.ivLeft.setOnClickListener(
            DateStepClickListener(this,0)
        )


        binding.ivRight.setOnClickListener(
            DateStepClickListener(this,1)
        )


        ViewUtils.setOnClick(binding.linChooseOption, OptionClickHandler(this,3))


        // All-time total over every step record, not limited to the viewed period.
        var totalStep = 0
        for (i in stepsData!!.indices) {
            totalStep += stepsData!![i].steps
        }

        var totalRunAndBike = 0
        for (i in runningData!!.indices) {
            // chỉ lấy những cái style = 0 (running)
            if (runningData!![i].style == 0) {
                // A running record with null steps counts as 0 here, while the setUpData* methods
                // apply !! to the same field.
                totalRunAndBike += runningData!![i].steps ?: 0
            }
        }

        Log.e("TAG", "totalStep123: $totalStep")
        Log.e("TAG", "totalRunAndBike123: $totalRunAndBike")
        // Example of the milestone chain: 45000 is not under 40000 but is under 60000, so the
        // remaining count is 15000, which gives in_your_journey_score with the achievement8 image.
        val totalStepAll= totalStep + totalRunAndBike
        if (totalStepAll < milestone1) {
            val remaining = milestone1 - totalStepAll
            Log.e("TAG", "checkStepAchievement: $remaining")

            // Fewer than 200 steps left switches to the only_score wording. The same 200 cutoff is
            // used for every milestone below.
            if (remaining < 200) {
                binding.tvAchievement.text = getString(R.string.only_score, remaining.toString())
            } else {
                binding.tvAchievement.text = getString(R.string.in_your_journey_score, remaining.toString())
            }
            binding.ivAchievement.setImageResource(R.drawable.achievement1)
        } else if (totalStepAll < milestone2) {
            val remaining = milestone2 - totalStepAll
            Log.e("TAG", "checkStepAchievement: $remaining")
            if (remaining < 200) {
                binding.tvAchievement.text = getString(R.string.only_score, remaining.toString())
            } else {
                binding.tvAchievement.text = getString(R.string.in_your_journey_score, remaining.toString())
            }
            binding.ivAchievement.setImageResource(R.drawable.achievement2)
        } else if (totalStepAll < milestone3) {
            val remaining = milestone3 - totalStepAll
            Log.e("TAG", "checkStepAchievement: $remaining")
            if (remaining < 200) {
                binding.tvAchievement.text = getString(R.string.only_score, remaining.toString())
            } else {
                binding.tvAchievement.text = getString(R.string.in_your_journey_score, remaining.toString())
            }
            binding.ivAchievement.setImageResource(R.drawable.achievement3)
        } else if (totalStepAll < milestone4) {
            val remaining = milestone4 - totalStepAll
            Log.e("TAG", "checkStepAchievement: $remaining")
            if (remaining < 200) {
                binding.tvAchievement.text = getString(R.string.only_score, remaining.toString())
            } else {
                binding.tvAchievement.text = getString(R.string.in_your_journey_score, remaining.toString())
            }
            binding.ivAchievement.setImageResource(R.drawable.achievement4)
        } else if (totalStepAll < milestone5) {
            val remaining = milestone5 - totalStepAll
            Log.e("TAG", "checkStepAchievement: $remaining")
            if (remaining < 200) {
                binding.tvAchievement.text = getString(R.string.only_score, remaining.toString())
            } else {
                binding.tvAchievement.text = getString(R.string.in_your_journey_score, remaining.toString())
            }
            binding.ivAchievement.setImageResource(R.drawable.achievement5)
        } else if (totalStepAll < milestone6) {
            val remaining = milestone6 - totalStepAll
            Log.e("TAG", "checkStepAchievement: $remaining")
            if (remaining < 200) {
                binding.tvAchievement.text = getString(R.string.only_score, remaining.toString())
            } else {
                binding.tvAchievement.text = getString(R.string.in_your_journey_score, remaining.toString())
            }
            binding.ivAchievement.setImageResource(R.drawable.achievement6)
        } else if (totalStepAll < milestone7) {
            val remaining = milestone7 - totalStepAll
            Log.e("TAG", "checkStepAchievement: $remaining")
            if (remaining < 200) {
                binding.tvAchievement.text = getString(R.string.only_score, remaining.toString())
            } else {
                binding.tvAchievement.text = getString(R.string.in_your_journey_score, remaining.toString())
            }
            binding.ivAchievement.setImageResource(R.drawable.achievement7)
        } else if (totalStepAll < milestone8) {
            val remaining = milestone8 - totalStepAll
            Log.e("TAG", "checkStepAchievement: $remaining")
            if (remaining < 200) {
                binding.tvAchievement.text = getString(R.string.only_score, remaining.toString())
            } else {
                binding.tvAchievement.text = getString(R.string.in_your_journey_score, remaining.toString())
            }
            binding.ivAchievement.setImageResource(R.drawable.achievement8)
        } else if(totalStepAll==milestone8){
            binding.tvAchievement.text = getString(R.string.you_have_achieved)
            binding.ivAchievement.setImageResource(R.drawable.achievement8)
        }
        else if(totalStepAll>milestone8)
        {
            binding.tvAchievement.text = getString(R.string.you_have_achieved)
            binding.ivAchievement.setImageResource(R.drawable.achievement8)

        }

        // The achievement area gets index 4 and the date option row gets index 3, both on
        // OptionClickHandler.
        ViewUtils.setOnClick(binding.reAchievement, OptionClickHandler(this,4))

    }

    /**
     * resetTotals must run first because the setUpData* methods only add into the total fields.
     * The setUpData* call passes a null position, so updateGoalText writes text only when the
     * anchor falls in the current period; for a past period, tvGoal keeps its previous text.
     */
    fun updateTabs() {
        resetTotals()
        binding.tvDay.setTextColor(requireContext().getColor(R.color.labelColor))
        binding.tvMonth.setTextColor(requireContext().getColor(R.color.labelColor))
        binding.tvYear.setTextColor(requireContext().getColor(R.color.labelColor))
        binding.tvDay.setBackgroundResource(R.drawable.bg_tab_unselected)
        binding.tvMonth.setBackgroundResource(R.drawable.bg_tab_unselected)
        binding.tvYear.setBackgroundResource(R.drawable.bg_tab_unselected)
        when (selectedPeriod) {
            0 -> {
                binding.tvDay.setTextColor(requireContext().getColor(R.color.tabSelectedColor))
                binding.tvDay.setBackgroundResource(R.drawable.bg_tab_selected)
                ViewUtils.show(binding.ivLeft)
                ViewUtils.show(binding.ivRight)
                setUpDataDay(dayAnchor, null)
                updateDateLabel()
            }
            1 -> {
                binding.tvMonth.setTextColor(requireContext().getColor(R.color.tabSelectedColor))
                binding.tvMonth.setBackgroundResource(R.drawable.bg_tab_selected)
                ViewUtils.show(binding.ivLeft)
                ViewUtils.show(binding.ivRight)
                setUpDataMonth(monthAnchor, null)
                updateDateLabel()
            }
            2 -> {
                binding.tvYear.setTextColor(requireContext().getColor(R.color.tabSelectedColor))
                binding.tvYear.setBackgroundResource(R.drawable.bg_tab_selected)
                // The arrows are hidden in the year view, whose chart always ends at the current
                // year because setUpYearChart resets yearAnchor.
                ViewUtils.hide(binding.ivLeft)
                ViewUtils.hide(binding.ivRight)
                setUpDataYear(yearAnchor, null)
                updateDateLabel()
            }
        }
    }

    /**
     * Zeroes every field that setUpData* adds into. Skipping it before a second setUpData* call
     * would add the same records twice.
     */
    fun resetTotals() {
        totalSteps = 0
        totalDuration = 0
        totalDurationSeconds = 0
        totalRunningTime = 0
        totalDistance = 0.0
        totalRunningDistance = 0.0
        combinedDistance = 0.0
        totalCalories = 0.0
        totalRunningCalories = 0.0
        combinedCalories = 0.0
        totalStepsAccumulated = 0
        totalRunningSteps = 0
    }

    /**
     * Scales by 100, rounds to the nearest integer and divides back. Example: 3.14159 gives
     * 314.159, which rounds to 314 and returns 3.14. The division runs in Double and the result is
     * turned back into a Float.
     */
    fun roundTwoDecimals(value: Float): Float {
        return ((value * 100).roundToInt() / 100.0).toFloat()
    }

    /**
     * A record belongs to the day when its currentDate, or for running records its timeEnd,
     * formats to the same "MMM dd,yyyy" text as time in the default time zone. The sums go into
     * the total fields and the views, and then updateGoalText compares them with the previous day.
     */
    fun setUpDataDay(time: Long, position: Int?) {
        val format = SimpleDateFormat("MMM dd,yyyy")
        val dayFilter = stepsData?.filter { item ->
            format.format(time) == format.format(item.currentDate)
        }
        val dayFilterRunAndBike = runningData?.filter { item ->
            format.format(time) == format.format(item.timeEnd)
        }
        if (dayFilter!!.isNotEmpty()) {
            for (i in dayFilter.indices) {
                totalStepsAccumulated += dayFilter[i].steps
                // The time string must be non-null. An unparsed string makes parseDurationSeconds
                // return -1, which is added like any other value.
                val duration = parseDurationSeconds(dayFilter[i].time!!) + totalDurationSeconds
                totalDurationSeconds = duration
                if (duration == -1) {
                    totalDurationSeconds = duration
                }
                Log.e("TAG", "timeSteps: $totalDurationSeconds")
                totalDistance += dayFilter[i].distance
                totalCalories += dayFilter[i].calories
            }
        }
        if (dayFilterRunAndBike!!.isNotEmpty()) {
            for (i in dayFilterRunAndBike.indices) {
                if (dayFilterRunAndBike[i].style == 0) {
                    // Only style 0 adds steps, while the three lines after it add time, distance
                    // and calories for every style. A null in any of these fields throws at its
                    // !!.
                    totalRunningSteps += dayFilterRunAndBike[i].steps!!
                }
                totalRunningTime += dayFilterRunAndBike[i].timeRunning!!
                totalRunningDistance += dayFilterRunAndBike[i].distance!!
                totalRunningCalories += dayFilterRunAndBike[i].calories!!
            }
        }
        totalSteps = totalStepsAccumulated + totalRunningSteps
        totalDuration = totalDurationSeconds + totalRunningTime
        combinedDistance = totalDistance + totalRunningDistance
        combinedCalories = totalCalories + totalRunningCalories
        binding.tvSteps.text = totalSteps.toString()
        showDuration(totalDuration)
        // "%.2f" rounds to two decimals using the default locale's decimal separator. Example:
        // 3.456 is shown as "3.46".
        binding.tvDistance.text = String.format("%.2f", combinedDistance)
        binding.tvCalories.text = String.format("%.2f", combinedCalories)
        Log.e("TAG", "setUpDataDay: $totalSteps")
        Log.e("TAG", "timeRunAndBike: $totalRunningTime")
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        // One day before now is passed as the previous period. updateGoalText uses it only when
        // time falls on today.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        updateGoalText(format, time, currentTimeMillis, calendar.timeInMillis, position, 0)
    }

    /**
     * Matches records on "MMM yyyy" text, so every record from the same month and year is
     * included. It then totals, displays and compares them the same way as setUpDataDay, but
     * against the previous month.
     */
    fun setUpDataMonth(time: Long, position: Int?) {
        val format = SimpleDateFormat("MMM yyyy")
        val monthFilter = stepsData?.filter { item ->
            format.format(time) == format.format(item.currentDate)
        }
        val monthFilterRunAndBike = runningData?.filter { item ->
            format.format(time) == format.format(item.timeEnd)
        }
        Log.e("TAG", "filterDayStep: ${monthFilter?.size}")
        Log.e("TAG", "filterDayRunAndBike: ${monthFilterRunAndBike?.size}")
        if (monthFilter!!.isNotEmpty()) {
            for (i in monthFilter.indices) {
                totalStepsAccumulated += monthFilter[i].steps
                totalDurationSeconds = parseDurationSeconds(monthFilter[i].time!!) + totalDurationSeconds
                // Only a running sum of exactly -1 is reset to 0. Example: a first record whose
                // string does not parse gives 0 + (-1) = -1, which becomes 0; a later failure on a
                // positive sum only lowers it by one.
                if (totalDurationSeconds == -1) {
                    totalDurationSeconds = 0
                }
                Log.e("TAG", "timeSteps: $totalDurationSeconds")
                totalDistance += monthFilter[i].distance
                totalCalories += monthFilter[i].calories
            }
        }
        if (monthFilterRunAndBike!!.isNotEmpty()) {
            for (i in monthFilterRunAndBike.indices) {
                if (monthFilterRunAndBike[i].style == 0) {
                    totalRunningSteps += monthFilterRunAndBike[i].steps!!
                }
                totalRunningTime += monthFilterRunAndBike[i].timeRunning!!
                totalRunningDistance += monthFilterRunAndBike[i].distance!!
                totalRunningCalories += monthFilterRunAndBike[i].calories!!
            }
        }
        totalSteps = totalStepsAccumulated + totalRunningSteps
        totalDuration = totalDurationSeconds + totalRunningTime
        combinedDistance = totalDistance + totalRunningDistance
        combinedCalories = totalCalories + totalRunningCalories
        binding.tvSteps.text = totalSteps.toString()
        showDuration(totalDuration)
        binding.tvDistance.text = String.format("%.2f", combinedDistance)
        binding.tvCalories.text = String.format("%.2f", combinedCalories)
        Log.e("TAG", "setUpDataDay: $totalSteps")
        Log.e("TAG", "timeRunAndBike: $totalRunningTime")
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        updateGoalText(format, time, currentTimeMillis, calendar.timeInMillis, position, 1)
    }

    /**
     * Matches records on "yyyy" text, so the whole calendar year of time counts. The comparison in
     * updateGoalText is with the year before the current one.
     */
    fun setUpDataYear(time: Long, position: Int?) {
        val format = SimpleDateFormat("yyyy")
        val yearFilter = stepsData?.filter { item ->
            format.format(time) == format.format(item.currentDate)
        }
        val yearFilterRunAndBike = runningData?.filter { item ->
            format.format(time) == format.format(item.timeEnd)
        }
        if (yearFilter!!.isNotEmpty()) {
            for (i in yearFilter.indices) {
                totalStepsAccumulated += yearFilter[i].steps
                val duration = parseDurationSeconds(yearFilter[i].time!!) + totalDurationSeconds
                totalDurationSeconds = duration
                if (duration == -1) {
                    totalDurationSeconds = duration
                }
                Log.e("TAG", "timeSteps: $totalDurationSeconds")
                totalDistance += yearFilter[i].distance
                totalCalories += yearFilter[i].calories
            }
        }
        if (yearFilterRunAndBike!!.isNotEmpty()) {
            for (i in yearFilterRunAndBike.indices) {
                if (yearFilterRunAndBike[i].style == 0) {
                    totalRunningSteps += yearFilterRunAndBike[i].steps!!
                }
                totalRunningTime += yearFilterRunAndBike[i].timeRunning!!
                totalRunningDistance += yearFilterRunAndBike[i].distance!!
                totalRunningCalories += yearFilterRunAndBike[i].calories!!
            }
        }
        totalSteps = totalStepsAccumulated + totalRunningSteps
        totalDuration = totalDurationSeconds + totalRunningTime
        combinedDistance = totalDistance + totalRunningDistance
        combinedCalories = totalCalories + totalRunningCalories
        binding.tvSteps.text = totalSteps.toString()
        showDuration(totalDuration)
        binding.tvDistance.text = String.format("%.2f", combinedDistance)
        binding.tvCalories.text = String.format("%.2f", combinedCalories)
        Log.e("TAG", "setUpDataDay: $totalSteps")
        Log.e("TAG", "timeRunAndBike: $totalRunningTime")
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -1)
        updateGoalText(format, time, currentTimeMillis, calendar.timeInMillis, position, 2)
    }

    /**
     * The day view shows the month abbreviation and year of dayAnchor, because its chart spans the
     * whole month. The month view shows only the year. The year view shows a seven-year range
     * ending at yearAnchor's year: for year Y the text reads "Y-6 - Y", matching getYearOffset's
     * window.
     */
    fun updateDateLabel() {
        when (selectedPeriod) {
            0 -> {
                val format = SimpleDateFormat("MMM ,yyyy")
                binding.tvDateLabel.text = format.format(dayAnchor)
            }
            1 -> {
                val format = SimpleDateFormat("yyyy")
                binding.tvDateLabel.text = format.format(monthAnchor)
            }
            2 -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = yearAnchor
                val year = calendar.get(Calendar.YEAR)
                binding.tvDateLabel.text = "${year - 6} - $year"
            }
        }
    }

    /**
     * Finds the first "<digits>h <digits>m" anywhere in the string and converts it to seconds.
     * Example: "1h 25m" gives 1 × 3600 + 25 × 60 = 5100. With no match, it shows a toast and
     * returns -1. A digit run too long for an Int makes toInt throw NumberFormatException, which
     * also returns -1.
     */
    fun parseDurationSeconds(timeString: String): Int {
        return try {
            // Regex tách số giờ và phút
            val regex = Regex("""(\d+)h (\d+)m""")
            val matchResult = regex.find(timeString)

            if (matchResult != null) {
                val hours = matchResult.groupValues[1].toInt()
                val minutes = matchResult.groupValues[2].toInt()
                hours * 3600 + minutes * 60
            } else {
                Toast.makeText(requireContext(), getString(R.string.dont_find_time), Toast.LENGTH_SHORT).show()
                -1

            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            -1 // Trả về -1 nếu có lỗi
        }
    }

    /**
     * Draws one point per day of dayAnchor's month at x = the day number. The metric comes from
     * position: 0 for steps, 1 for distance, 2 for calories. Records are first narrowed to the
     * month by "MM ,yyyy" text, then matched by their "dd" day number. A day with no records gets
     * a point at 0.
     */
    fun setUpDayChart(position: Int) {
        chartEntries.clear()
        val monthFormat = SimpleDateFormat("MM ,yyyy")

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dayAnchor

// Set ngày về 1 của tháng
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // getActualMaximum returns the length of dayAnchor's month, from 28 to 31, which sets both
        // the number of points and the number of labels.
        val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        val days = ArrayList<Int>()
        for (i in 1..lastDay) {
            days.add(i)
        }


        val dayFilter = stepsData?.filter { item ->
            val stringDataStart = monthFormat.format(item.currentDate)
            monthFormat.format(dayAnchor) == stringDataStart
        }
        val dayFilterRunAndBike = runningData?.filter { item ->
            val stringDataStart = monthFormat.format(item.timeEnd)
            monthFormat.format(dayAnchor) == stringDataStart
        }

        for (i in 1..days.size) {

            when(position){
                0->{
                    val dayFormat = SimpleDateFormat("dd")
                    var stepSum=0

                    dayFilter?.filter { data ->
                        val dayOfMonth = dayFormat.format(data.currentDate).toInt()
                        dayOfMonth == i

                    }?.forEach {
                        stepSum +=it.steps
                    }

                    val runDayFormat = SimpleDateFormat("dd")
                    var runSum=0

                    dayFilterRunAndBike?.filter { data ->
                        val dayOfMonth = runDayFormat.format(data.timeEnd).toInt()
                        dayOfMonth == i

                    }?.forEach {
                        // Only style 0 adds steps, as in the totals.
                        if (it.style == 0)
                            runSum +=it.steps!!
                    }

                   // runSum is a whole number, so the rounding does not change it, and the point's
                   // value is the step-record sum plus the running-record sum.
                   val dayValue= stepSum +  roundTwoDecimals(runSum.toFloat())
                    Log.e("TAG", "checkDayOfMonth: $dayValue", )




                    chartEntries.add(Entry(i.toFloat(),(dayValue.toFloat())))

                }
                1->{


            val dayFormat = SimpleDateFormat("dd")
            var stepSum=0f

            dayFilter?.filter { data ->
                val dayOfMonth = dayFormat.format(data.currentDate).toInt()
                dayOfMonth == i

            }?.forEach {
                stepSum +=it.distance.toFloat()
            }

            val runDayFormat = SimpleDateFormat("dd")
            var runSum=0f

            dayFilterRunAndBike?.filter { data ->
                val dayOfMonth = runDayFormat.format(data.timeEnd).toInt()
                dayOfMonth == i

            }?.forEach {
                // Distance from running records of every style is included, unlike steps in mode
                // 0.
                runSum +=it.distance!!.toFloat()
            }

            val dayValue= stepSum +  runSum
            Log.e("TAG", "checkDayOfMonth: $dayValue", )

                   chartEntries.add(Entry(i.toFloat(),roundTwoDecimals(dayValue.toFloat())))


}
                2->{
                    val dayFormat = SimpleDateFormat("dd")
                    var stepSum=0f

                    dayFilter?.filter { data ->
                        val dayOfMonth = dayFormat.format(data.currentDate).toInt()
                        dayOfMonth == i

                    }?.forEach {
                        stepSum +=it.calories.toFloat()
                    }

                    val runDayFormat = SimpleDateFormat("dd")
                    var runSum=0f

                    dayFilterRunAndBike?.filter { data ->
                        val dayOfMonth = runDayFormat.format(data.timeEnd).toInt()
                        dayOfMonth == i

                    }?.forEach {
                        runSum +=it.calories!!.toFloat()
                    }

                    val dayValue= stepSum +  runSum
                    Log.e("TAG", "checkDayOfMonth: $dayValue", )
                    chartEntries.add(Entry(i.toFloat(),roundTwoDecimals(dayValue)))







                }

            }








        }
        Log.e("TAG", "entriesList: ${chartEntries.size}", )
        val today = System.currentTimeMillis()
        // Tạo LineDataSet và thiết lập các thuộc tính
        val dataSet = LineDataSet(chartEntries, "")

        dataSet.apply {
            color = Color.parseColor("#388AA6")  // Màu đường
            valueTextColor = requireContext().getColor(R.color.white)
            setDrawValues(false)  // Ẩn giá trị
            circleRadius = 4f
            setCircleColor(requireContext().getColor(R.color.white))  // Màu điểm
            setCircleHoleColor(requireContext().getColor(R.color.white))  // Màu lỗ điểm
            enableDashedLine(10f, 10f, 10f)  // Đường nét đứt
            setDrawFilled(true)  // Vùng filled
            setDrawHorizontalHighlightIndicator(false)
            setDrawCircles(true)
            fillAlpha=80
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.fill_gradient_report) // Gradient fill
            setDrawCircleHole(true)  // Có lỗ trong điểm
        }


        val dataSets = ArrayList<LineDataSet>()
        dataSets.add(dataSet)

// Tạo đối tượng LineData
        val lineData = LineData(dataSet)

// Gán vào LineChart
        binding.chart.data = lineData
        binding.chart.legend.isEnabled = false
        binding.chart.description.isEnabled = false
        binding.chart.isHorizontalScrollBarEnabled = true
        binding.chart.isVerticalScrollBarEnabled = true
        binding.chart.isDoubleTapToZoomEnabled = false
        binding.chart.setScaleEnabled(false)
        // fitScreen clears any earlier zoom before the visible range is fixed to 8 x-units, so the
        // month's points scroll horizontally.
        binding.chart.fitScreen()


        binding.chart.setVisibleXRangeMaximum(8f)
        binding.chart.setVisibleXRangeMinimum(8f)

        val markerView = ChartMarkerView(requireContext(),R.layout.marker_view_custom)
        markerView.setChartView(binding.chart)
        binding.chart.marker = markerView

        val calendarDay = Calendar.getInstance()
        calendarDay.timeInMillis = dayAnchor


        calendarDay.set(Calendar.DAY_OF_MONTH, 1)
        val lastDayChart = calendarDay.getActualMaximum(Calendar.DAY_OF_MONTH)



        val xAxisFormatter = ArrayList<String>()



        // Index 0 holds an empty label so that label index i is day i. IndexAxisValueFormatter
        // picks a label by the integer value of x, so x = 15 shows "15".
        xAxisFormatter.add("")
        for (i in 1..lastDayChart) {
            xAxisFormatter.add(i.toString())
        }






        val dayOfMonthFormat = SimpleDateFormat("dd")

        val dayDateFormat = SimpleDateFormat("MMM dd,yyyy")


        val labelColors: MutableList<Int> = mutableListOf() // Sử dụng MutableList để thêm/xóa phần tử
        val currentTodayFormatted = dayDateFormat.format(today)
        // Per-label colors are built only when dayAnchor is today. Their order matches the label
        // indices, so index 0, the empty label, comes first. Otherwise the renderer gets a
        // single-color list.
        if (dayDateFormat.format(dayAnchor) == currentTodayFormatted) {


            // toInt().toString() drops the leading zero, so "05" becomes "5" and can match the
            // label text.
            val dayOfMonthName = dayOfMonthFormat.format(dayAnchor).toInt().toString()

            // Duyệt qua tất cả các ngày trong tháng và đổi màu ngày được chọn
            for (i in xAxisFormatter.indices) {
                Log.e("TAG", "chartDay2: ${xAxisFormatter[i]}")

                val dayOfMonthNumber = dayOfMonthFormat.format(dayAnchor).toInt()
                Log.e("TAG", "dayOfMonthName: $dayOfMonthNumber")
                if (xAxisFormatter[i] == dayOfMonthName) {

                    Log.e("TAG", "listValueX: ${xAxisFormatter[i]}")

                    binding.chart.moveViewToX((i).toFloat())

                    // After the centering move, the maximum visible range is widened to 10 while
                    // the minimum stays 8. The view then starts at today − 5: for day 15 it starts
                    // at x = 10, which puts day 15 in view near the middle.
                    binding.chart.setVisibleXRangeMaximum(10f)
                    binding.chart.moveViewToX(i - 5f)
                    Log.e("TAG", "listValueXi: $i")

                    // Nếu ngày hiện tại là ngày được chọn -> đổi màu ngày hiện tại thành một màu khác
                    labelColors.add(requireContext().getColor(R.color.white))
                } else {
                    // Đảm bảo giữ màu mặc định cho các ngày khác
                    labelColors.add(requireContext().getColor(R.color.labelDateColor))
                }
            }

            // Cập nhật lại trục X với các màu mới
            val xAxisRenderer = ChartXAxisRenderer(
                binding.chart.getViewPortHandler(),
                binding.chart.getXAxis(),
                binding.chart.getTransformer(AxisDependency.LEFT),
                labelColors
            )
            binding.chart.setXAxisRenderer(xAxisRenderer)


        } else {
            // Trường hợp không đổi màu nếu không phải ngày hiện tại

            // Đảm bảo giữ nguyên màu mặc định
            labelColors.add(requireContext().getColor(R.color.labelDateColor))
            val xAxisRenderer = ChartXAxisRenderer(
                binding.chart.getViewPortHandler(),
                binding.chart.getXAxis(),
                binding.chart.getTransformer(AxisDependency.LEFT),
                labelColors
            )
            binding.chart.setXAxisRenderer(xAxisRenderer)
        }



        binding.chart.xAxis.apply {
            resetLabels()
            textColor = requireContext().getColor(R.color.labelDateColor)// Màu văn bản
            setDrawGridLines(false)  // Ẩn đường lưới trục X
            setDrawAxisLine(false)   // Ẩn đường kẻ trục X
            setPosition(XAxis.XAxisPosition.BOTTOM)

            valueFormatter = IndexAxisValueFormatter(xAxisFormatter)

            // Half a unit of padding on each side keeps the first and last points from touching
            // the chart edges.
            spaceMax = 0.5f
            spaceMin = 0.5f

        }


        // Cấu hình trục Y bên trái
        binding.chart.axisLeft.apply {
            resetLabels()
            textColor =requireContext().getColor(R.color.labelDateColor) // Màu văn bản

            gridLineWidth = 1f
            setDrawAxisLine(false)  // Ẩn đường kẻ trục Y
            // Y labels are hidden, but dashed grid lines and the zero line still show the scale.
            setDrawLabels(false)     // Ẩn các nhãn trên trục Y

            gridColor = requireContext().getColor(R.color.labelGridColor)  // Màu đường lưới trục Y

            val dashPathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            setGridDashedLine(dashPathEffect)  // Đường nét đứt cho đường lưới trục Y
            typeface = ResourcesCompat.getFont(requireContext(), R.font.app_font)
            setDrawZeroLine(true)
        }


        // Cấu hình trục Y bên phải (nếu cần)
        binding.chart.axisRight.apply {
            isEnabled = false  // Ẩn trục Y bên phải nếu không cần thiết
        }

        // The listener gets the day labels, the "MMM dd,yyyy" format, dayAnchor and 0, so it can
        // tell which day a selected point stands for.
        binding.chart.setOnChartValueSelectedListener(ChartSelectionListener(this, xAxisFormatter, dayDateFormat, dayAnchor, 0))

        binding.chart.invalidate()


    }



    /**
     * Draws twelve points, x = 1 to 12, for the calendar year of monthAnchor. Records are first
     * narrowed by "yyyy" text, then grouped by their "MM" month number. The sums per month follow
     * the same rules per mode as setUpDayChart.
     */
    fun setUpMonthChart(position: Int) {
        chartEntries.clear()
        val yearFormat = SimpleDateFormat("yyyy")
        val months = ArrayList<Int>()
        for (i in 1..12) {

            months.add(i)
        }


        val yearFilter = stepsData?.filter { item ->
            val stringDataStart = yearFormat.format(item.currentDate)
            yearFormat.format(monthAnchor) == stringDataStart
        }
        val yearFilterRunAndBike = runningData?.filter { item ->
            val stringDataStart = yearFormat.format(item.timeEnd)
            yearFormat.format(monthAnchor) == stringDataStart
        }
        for (i in 1..months.size) {

            when (position) {
                0 -> {
                    val monthFormat = SimpleDateFormat("MM")
                    var stepSum = 0

                    yearFilter?.filter { data ->
                        val month = monthFormat.format(data.currentDate).toInt()
                        month == i

                    }?.forEach {
                        stepSum += it.steps
                    }

                    val runMonthFormat = SimpleDateFormat("MM")
                    var runSum = 0

                    yearFilterRunAndBike?.filter { data ->
                        val month = runMonthFormat.format(data.timeEnd).toInt()
                        month == i

                    }?.forEach {
                        if (it.style == 0)
                            runSum += it.steps!!
                    }

                    // runSum is a whole number, so rounding leaves it unchanged. Steps from
                    // running records count only for style 0.
                    val monthValue = stepSum + roundTwoDecimals(runSum.toFloat())
                    Log.e("TAG", "checkDayOfMonth: $monthValue")


                    chartEntries.add(Entry(i.toFloat(), (monthValue.toFloat())))

                }

                1 -> {


                    val monthFormat = SimpleDateFormat("MM")
                    var stepSum = 0f

                    yearFilter?.filter { data ->
                        val month = monthFormat.format(data.currentDate).toInt()
                        month == i

                    }?.forEach {
                        stepSum += it.distance.toFloat()
                    }

                    val runMonthFormat = SimpleDateFormat("MM")
                    var runSum = 0f

                    yearFilterRunAndBike?.filter { data ->
                        val month = runMonthFormat.format(data.timeEnd).toInt()
                        month == i

                    }?.forEach {
                        runSum += it.distance!!.toFloat()
                    }

                    val monthValue = stepSum + runSum
                    Log.e("TAG", "checkDayOfMonth: $monthValue")

                    chartEntries.add(Entry(i.toFloat(), roundTwoDecimals(monthValue.toFloat())))


                }

                2 -> {
                    val monthFormat = SimpleDateFormat("MM")
                    var stepSum = 0f

                    yearFilter?.filter { data ->
                        val month = monthFormat.format(data.currentDate).toInt()
                        month == i

                    }?.forEach {
                        stepSum += it.calories.toFloat()
                    }

                    val runMonthFormat = SimpleDateFormat("MM")
                    var runSum = 0f

                    yearFilterRunAndBike?.filter { data ->
                        val month = runMonthFormat.format(data.timeEnd).toInt()
                        month == i

                    }?.forEach {
                        runSum += it.calories!!.toFloat()
                    }

                    val monthValue = stepSum + runSum
                    Log.e("TAG", "checkDayOfMonth: $monthValue")
                    chartEntries.add(Entry(i.toFloat(), roundTwoDecimals(monthValue.toFloat())))


                }

            }


        }
        Log.e("TAG", "entriesList: ${chartEntries.size}")
        val today = System.currentTimeMillis()
        // Tạo LineDataSet và thiết lập các thuộc tính
        val dataSet = LineDataSet(chartEntries, "")

        dataSet.apply {
            color = Color.parseColor("#55BE99")  // Màu đường
            valueTextColor = requireContext().getColor(R.color.white)
            setDrawValues(false)  // Ẩn giá trị
            circleRadius = 4f
            setCircleColor(requireContext().getColor(R.color.white))  // Màu điểm
            setCircleHoleColor(requireContext().getColor(R.color.white))  // Màu lỗ điểm
            enableDashedLine(10f, 10f, 10f)  // Đường nét đứt
            setDrawFilled(true)  // Vùng filled
            setDrawHorizontalHighlightIndicator(false)
            setDrawCircles(true)
            fillAlpha=80
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.fill_gradient_report) // Gradient fill
            setDrawCircleHole(true)  // Có lỗ trong điểm
        }


        val dataSets = ArrayList<LineDataSet>()
        dataSets.add(dataSet)

// Tạo đối tượng LineData
        val lineData = LineData(dataSet)

// Gán vào LineChart
        binding.chart.data = lineData
        binding.chart.legend.isEnabled = false
        binding.chart.description.isEnabled = false
        binding.chart.isHorizontalScrollBarEnabled = true
        binding.chart.isVerticalScrollBarEnabled = true
        binding.chart.isDoubleTapToZoomEnabled = false
        binding.chart.setScaleEnabled(false)
        binding.chart.fitScreen()


        // Six months are visible at once, so the year scrolls horizontally.
        binding.chart.setVisibleXRangeMaximum(6f)
        binding.chart.setVisibleXRangeMinimum(6f)

        val markerView = ChartMarkerView(requireContext(),R.layout.marker_view_custom)
        markerView.setChartView(binding.chart)
        binding.chart.marker = markerView



        val xAxisFormatter = ArrayList<String>()

        // Label index i holds getMonthName(i): index 0 is empty and index 1 is "Jan", matching the
        // x values of the entries.
        xAxisFormatter.add("")
        for (i in 1..12) {
            xAxisFormatter.add(getMonthName(i))
        }

        val monthNameFormat = SimpleDateFormat("MMM")
        val monthYearFormat = SimpleDateFormat("MMM ,yyyy")




        val labelColors: MutableList<Int> = mutableListOf() // Sử dụng MutableList để thêm/xóa phần tử
        val currentTodayFormatted = monthYearFormat.format(today)
        // The current month's label is colored and centered only when monthAnchor falls in the
        // current month and year. The match compares monthNameFormat's text with the labels from
        // getMonthName.
        if (monthYearFormat.format(monthAnchor) == currentTodayFormatted) {


            val monthName = monthNameFormat.format(monthAnchor)

            // Duyệt qua tất cả các ngày trong tháng và đổi màu ngày được chọn
            for (i in xAxisFormatter.indices) {
                Log.e("TAG", "chartDay2: ${xAxisFormatter[i]}")
                if (xAxisFormatter[i] == monthName) {
                    Log.e("TAG", "listValueX: ${xAxisFormatter[i]}")

                    // Nếu ngày hiện tại là ngày được chọn -> đổi màu ngày hiện tại thành một màu khác
                    labelColors.add(requireContext().getColor(R.color.white))
                    binding.chart.moveViewToX((i).toFloat())

                    binding.chart.setVisibleXRangeMaximum(10f)
                    // Example: for March the label index is 3 and the view starts at 3 − 5 = −2,
                    // which the chart clamps to its left edge.
                    binding.chart.moveViewToX(i - 5f)
                } else {
                    // Đảm bảo giữ màu mặc định cho các ngày khác
                    labelColors.add(requireContext().getColor(R.color.labelDateColor))
                }
            }

            // Cập nhật lại trục X với các màu mới
            val xAxisRenderer = ChartXAxisRenderer(
                binding.chart.getViewPortHandler(),
                binding.chart.getXAxis(),
                binding.chart.getTransformer(AxisDependency.LEFT),
                labelColors
            )
            binding.chart.setXAxisRenderer(xAxisRenderer)


        } else {
            // Trường hợp không đổi màu nếu không phải ngày hiện tại

            // Đảm bảo giữ nguyên màu mặc định
            labelColors.add(requireContext().getColor(R.color.labelDateColor))
            val xAxisRenderer = ChartXAxisRenderer(
                binding.chart.getViewPortHandler(),
                binding.chart.getXAxis(),
                binding.chart.getTransformer(AxisDependency.LEFT),
                labelColors
            )
            binding.chart.setXAxisRenderer(xAxisRenderer)
        }



        binding.chart.xAxis.apply {
            resetLabels()
            textColor = requireContext().getColor(R.color.labelDateColor)// Màu văn bản
            setDrawGridLines(false)  // Ẩn đường lưới trục X
            setDrawAxisLine(false)   // Ẩn đường kẻ trục X
            setPosition(XAxis.XAxisPosition.BOTTOM)

            valueFormatter = IndexAxisValueFormatter(xAxisFormatter)

            spaceMax = 0.5f
            spaceMin = 0.5f

        }


        // Cấu hình trục Y bên trái
        binding.chart.axisLeft.apply {
            resetLabels()
            textColor =requireContext().getColor(R.color.labelDateColor) // Màu văn bản

            gridLineWidth = 1f
            setDrawAxisLine(false)  // Ẩn đường kẻ trục Y
            setDrawLabels(false)     // Ẩn các nhãn trên trục Y

            gridColor = requireContext().getColor(R.color.labelGridColor)  // Màu đường lưới trục Y

            val dashPathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            setGridDashedLine(dashPathEffect)  // Đường nét đứt cho đường lưới trục Y
            typeface = ResourcesCompat.getFont(requireContext(), R.font.app_font)
            setDrawZeroLine(true)
        }


        // Cấu hình trục Y bên phải (nếu cần)
        binding.chart.axisRight.apply {
            isEnabled = false  // Ẩn trục Y bên phải nếu không cần thiết
        }

        // The listener gets the month labels, the "MMM ,yyyy" format, monthAnchor and 1.
        binding.chart.setOnChartValueSelectedListener(ChartSelectionListener(this, xAxisFormatter, monthYearFormat, monthAnchor, 1))

        binding.chart.invalidate()


    }

    /**
     * Always draws the seven calendar years ending with the current one, because yearAnchor is
     * reset to now first. Point i, from 1 to 7, sums every record whose "yyyy" year equals
     * getYearOffset(i), so both full lists are scanned once per point.
     */
    fun setUpYearChart(position: Int) {
        chartEntries.clear()
        yearAnchor=System.currentTimeMillis()

        val calendar = Calendar.getInstance()
        val positions = ArrayList<Int>()
        // Each pass moves the calendar back by offset and forward by the same amount, so it ends
        // where it started. positions ends up holding 1 through 7.
        for (i in 1..7) {
            val offset = 7 - i
            calendar.add(Calendar.YEAR, -offset)
            val year = calendar.get(Calendar.YEAR)
            positions.add(i)
            calendar.add(Calendar.YEAR, offset)
        }
        Log.e("TAG", "checkYear123: $positions")
        Log.e("TAG", "checkYear123: ${positions[0]}")
        Log.e("TAG", "checkYear123: ${positions.size}")


        // Every record is matched per position against getYearOffset.
        val allSteps = stepsData
        val allRunAndBike = runningData
        for (i in 1..positions.size) {

            when (position) {
                0 -> {
                    val stepYearFormat = SimpleDateFormat("yyyy")
                    var stepSum = 0

                    allSteps?.filter { data ->
                        val recordYear = stepYearFormat.format(data.currentDate).toInt()
                        recordYear == getYearOffset(i)

                    }?.forEach {
                        stepSum += it.steps
                    }

                    val runYearFormat = SimpleDateFormat("yyyy")
                    var runSum = 0

                    allRunAndBike?.filter { data ->
                        val recordYear = runYearFormat.format(data.timeEnd).toInt()
                        recordYear == getYearOffset(i)

                    }?.forEach {
                        if (it.style == 0)
                            runSum += it.steps!!
                    }

                    val yearValue = stepSum + roundTwoDecimals(runSum.toFloat())
                    Log.e("TAG", "checkYear: $yearValue")
                    Log.e("TAG", "checkYeari: $i")

                    // yearValue is already a Float here: the Int steps sum plus the rounded
                    // running sum.
                    chartEntries.add(Entry(i.toFloat(), yearValue))

                }

                1 -> {


                    val stepYearFormat = SimpleDateFormat("yyyy")
                    var stepSum = 0f

                    allSteps?.filter { data ->
                        val recordYear = stepYearFormat.format(data.currentDate).toInt()
                        recordYear == getYearOffset(i)

                    }?.forEach {
                        stepSum += it.distance.toFloat()
                    }

                    val runYearFormat = SimpleDateFormat("yyyy")
                    var runSum = 0f

                    allRunAndBike?.filter { data ->
                        val recordYear = runYearFormat.format(data.timeEnd).toInt()
                        recordYear == getYearOffset(i)

                    }?.forEach {
                        runSum += it.distance!!.toFloat()
                    }

                    val yearValue = stepSum + runSum
                    Log.e("TAG", "checkDayOfMonth: $yearValue")
                    val roundedValue=roundTwoDecimals(yearValue.toFloat())

                    chartEntries.add(Entry(i.toFloat(), roundedValue))


                }

                2 -> {
                    val stepYearFormat = SimpleDateFormat("yyyy")
                    var stepSum = 0f

                    allSteps?.filter { data ->
                        val recordYear = stepYearFormat.format(data.currentDate).toInt()
                        recordYear == getYearOffset(i)

                    }?.forEach {
                        stepSum += it.calories.toFloat()
                    }

                    val runYearFormat = SimpleDateFormat("yyyy")
                    var runSum = 0f

                    allRunAndBike?.filter { data ->
                        val recordYear = runYearFormat.format(data.timeEnd).toInt()
                        recordYear == getYearOffset(i)

                    }?.forEach {
                        runSum += it.calories!!.toFloat()
                    }

                    val yearValue = stepSum + runSum
                    Log.e("TAG", "checkDayOfMonth: $yearValue")
                    val roundedValue=roundTwoDecimals(yearValue.toFloat())

                    chartEntries.add(Entry(i.toFloat(), roundedValue))


                }

            }


        }
        Log.e("TAG", "entriesList: ${chartEntries.size}")
        // Tạo LineDataSet và thiết lập các thuộc tính
        val dataSet = LineDataSet(chartEntries, "")

        dataSet.apply {
            color = Color.parseColor("#55BE99")  // Màu đường
            valueTextColor = requireContext().getColor(R.color.white)
            setDrawValues(false)  // Ẩn giá trị
            circleRadius = 4f
            setCircleColor(requireContext().getColor(R.color.white))  // Màu điểm
            setCircleHoleColor(requireContext().getColor(R.color.white))  // Màu lỗ điểm
            enableDashedLine(10f, 10f, 10f)  // Đường nét đứt
            setDrawFilled(true)  // Vùng filled
            setDrawHorizontalHighlightIndicator(false)
            setDrawCircles(true)
            fillAlpha=80
            fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.fill_gradient_report) // Gradient fill
            setDrawCircleHole(true)  // Có lỗ trong điểm
        }


        val dataSets = ArrayList<LineDataSet>()
        dataSets.add(dataSet)

// Tạo đối tượng LineData
        val lineData = LineData(dataSet)

// Gán vào LineChart
        binding.chart.data = lineData
        binding.chart.legend.isEnabled = false
        binding.chart.description.isEnabled = false
        binding.chart.isHorizontalScrollBarEnabled = true
        binding.chart.isVerticalScrollBarEnabled = true
        binding.chart.isDoubleTapToZoomEnabled = false
        binding.chart.setScaleEnabled(false)
        binding.chart.fitScreen()


        // All seven years fit in the fixed visible range of 7.
        binding.chart.setVisibleXRangeMaximum(7f)
        binding.chart.setVisibleXRangeMinimum(7f)

        val markerView = ChartMarkerView(requireContext(),R.layout.marker_view_custom)
        markerView.setChartView(binding.chart)
        binding.chart.marker = markerView



        val xAxisFormatterYear = ArrayList<String>()

        xAxisFormatterYear.add("")
        val labelCalendar = Calendar.getInstance()

        // Produces the labels Y−6 up to Y for current year Y, the same years getYearOffset gives
        // for positions 1 to 7. Label index i therefore matches entry x = i.
        for (i in 1..7) {
            val offset = 7 - i
            // Stepping back by offset and forward by the same amount leaves labelCalendar at the current
            // date for the next pass.
            labelCalendar.add(Calendar.YEAR, -offset)
            val year = labelCalendar.get(Calendar.YEAR)
            xAxisFormatterYear.add(year.toString())
            labelCalendar.add(Calendar.YEAR, offset)
        }


        Log.e("TAG", "setUpLineCharYeara: $xAxisFormatterYear")


        val yearLabelFormat = SimpleDateFormat("yyyy")


        val labelColors: MutableList<Int> = mutableListOf()

        // yearAnchor was just set to now, so this is always the current year. That puts the white
        // label at index 7 and starts the view at x = 2.
        val currentTodayFormatted = yearLabelFormat.format(yearAnchor)

        for (i in xAxisFormatterYear.indices) {
            Log.e("TAG", "chartDay2Year: ${xAxisFormatterYear[i]}")


            if (xAxisFormatterYear[i] == currentTodayFormatted) {
                Log.e("TAG", "listValueXYear: ${xAxisFormatterYear[i]}")

                labelColors.add(requireContext().getColor(R.color.white))
                binding.chart.moveViewToX((i).toFloat())
                binding.chart.setVisibleXRangeMaximum(10f)
                binding.chart.moveViewToX(i - 5f)
            } else {

                labelColors.add(requireContext().getColor(R.color.labelDateColor))
            }

        }

        Log.e("TAG", "setUpLineCharYear: $labelColors")
        val xAxisRenderer = ChartXAxisRenderer(
            binding.chart.getViewPortHandler(),
            binding.chart.getXAxis(),
            binding.chart.getTransformer(AxisDependency.LEFT),
            labelColors
        )
        // Unlike the day and month charts, the year chart always installs the renderer with a full
        // per-label color list.
        binding.chart.setXAxisRenderer(xAxisRenderer)


        binding.chart.xAxis.apply {
            resetLabels()
            textColor = requireContext().getColor(R.color.labelDateColor)// Màu văn bản
            setDrawGridLines(false)  // Ẩn đường lưới trục X
            setDrawAxisLine(false)   // Ẩn đường kẻ trục X
            setPosition(XAxis.XAxisPosition.BOTTOM)

            // No extra spaceMin or spaceMax is set here, unlike the day and month charts.
            valueFormatter = IndexAxisValueFormatter(xAxisFormatterYear)

        }


        // Cấu hình trục Y bên trái
        binding.chart.axisLeft.apply {
            resetLabels()
            textColor =requireContext().getColor(R.color.labelDateColor) // Màu văn bản

            gridLineWidth = 1f
            setDrawAxisLine(false)  // Ẩn đường kẻ trục Y
            setDrawLabels(false)     // Ẩn các nhãn trên trục Y

            gridColor = requireContext().getColor(R.color.labelGridColor)  // Màu đường lưới trục Y

            val dashPathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            setGridDashedLine(dashPathEffect)  // Đường nét đứt cho đường lưới trục Y
            typeface = ResourcesCompat.getFont(requireContext(), R.font.app_font)
            setDrawZeroLine(true)
        }


        // Cấu hình trục Y bên phải (nếu cần)
        binding.chart.axisRight.apply {
            isEnabled = false  // Ẩn trục Y bên phải nếu không cần thiết
        }

        // YearChartListener gets only the year labels. The year for a point can be recovered
        // through getYearOffset.
        binding.chart.setOnChartValueSelectedListener(YearChartListener(this, xAxisFormatterYear))

        binding.chart.invalidate()


    }
    /**
     * Returns fixed English abbreviations that do not depend on the locale. Any number outside
     * 1..12 gives "Invalid Month", which updateGoalText would show as the label.
     */
    fun getMonthName(monthNumber: Int): String {
        return when (monthNumber) {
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
    /**
     * Splits a count of seconds with integer division. Example: 5100 gives 1 hour, 25 minutes and
     * 0 seconds, shown as "01:25:00". Hours are not capped at 24, so 90000 shows "25:00:00".
     */
    fun showDuration(totalSeconds: Int) {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        // Định dạng thời gian thành "HH:MM:SS"
        val formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)

        // Hiển thị thời gian lên TextView
        binding.tvTime.text = formattedTime
    }
    /**
     * Writes the comparison sentence into tvGoal. Callers pass the viewed time as timeAgoInMillis,
     * the current time as timeStartInMillis and one period before now as timeEndInMillis, and sdf
     * sets the grain (day, month or year). It reads totalSteps, combinedDistance and combinedCalories,
     * so the setUpData* caller must fill those before calling.
     */
    fun updateGoalText(sdf: SimpleDateFormat,timeAgoInMillis:Long,timeStartInMillis:Long,timeEndInMillis:Long,position:Int?,type:Int?) {
        val mode = chartMode
        // Any chartMode other than 0, 1 or 2 leaves tvGoal unchanged.
        if (mode != 0 && mode != 1 && mode != 2) return

        // The current period is compared with the previous one, any other period with the current one
        val isCurrent = sdf.format(timeStartInMillis) == sdf.format(timeAgoInMillis)
        // updateTabs always passes a null position, so a past period produces no sentence on that
        // path. tvGoal keeps whatever it showed before.
        if (!isCurrent && position == null) return
        val compareTime = if (isCurrent) timeEndInMillis else timeStartInMillis

        // These records are picked with the same sdf grain, so a month view compares with a whole
        // other month.
        val compareStepRecords = stepsData?.filter { item ->
            sdf.format(compareTime) == sdf.format(item.currentDate)
        }
        val compareRunRecords = runningData?.filter { item ->
            sdf.format(compareTime) == sdf.format(item.timeEnd)
        }

        if (mode == 0) {
            var stepTotal = 0
            for (item in compareStepRecords!!) {
                stepTotal += item.steps
            }
            var runTotal = 0
            for (item in compareRunRecords!!) {
                if (item.style == 0) {
                    runTotal += item.steps!!
                }
            }
            val compareSteps = stepTotal + runTotal
            if (isCurrent) {
                val textRes = when (type) {
                    0 -> R.string.steps_more_than_yesterday
                    1 -> R.string.steps_more_than_last_month
                    2 -> R.string.steps_more_than_last_year
                    else -> return
                }
                // In the current period only a gain is reported. Example: 5200 steps today against
                // 4800 yesterday shows "400"; 4000 against 4800 shows "0".
                if (totalSteps > compareSteps) {
                    val difference = totalSteps - compareSteps
                    Log.e("checkLarger", "setUpDataDay: $difference")
                    binding.tvGoal.text = getString(textRes, difference.toString())
                } else {
                    binding.tvGoal.text = getString(textRes, "0")
                }
            } else {
                val (moreRes, lessRes) = when (type) {
                    0 -> Pair(R.string.steps_more_than_day, R.string.steps_less_than_day)
                    1 -> Pair(R.string.steps_more_than_month, R.string.steps_less_than_month)
                    2 -> Pair(R.string.steps_more_than_year, R.string.steps_less_than_year)
                    else -> return
                }
                // For month comparisons, position must be from 1 to 12 and is shown as a month
                // name. For days and years, position's own digits are the label.
                val label = if (type == 1) getMonthName(position!!) else position.toString()
                if (totalSteps > compareSteps) {
                    val difference = totalSteps - compareSteps
                    Log.e("checkLarger", "setUpDataDay: $difference")
                    binding.tvGoal.text = getString(moreRes, difference.toString(), label)
                } else {
                    // Equal totals land here, so a tie reads as 0 less.
                    binding.tvGoal.text = getString(lessRes, (compareSteps - totalSteps).toString(), label)
                }
            }
        } else if (mode == 1) {
            var stepDistance = 0.0
            for (item in compareStepRecords!!) {
                stepDistance += item.distance
            }
            var runDistance = 0.0
            for (item in compareRunRecords!!) {
                runDistance += item.distance!!
            }
            val compareDistance = stepDistance + runDistance
            if (isCurrent) {
                val textRes = when (type) {
                    0 -> R.string.distance_more_than_yesterday
                    1 -> R.string.distance_more_than_last_month
                    2 -> R.string.distance_more_than_last_year
                    else -> return
                }
                if (combinedDistance > compareDistance) {
                    val difference = combinedDistance - compareDistance
                    Log.e("checkDistanceLarger", "setUpDataDay: $difference")
                    // Distance gains are rounded to two decimals before being shown. A loss or a
                    // tie shows "0", the same as for steps.
                    binding.tvGoal.text = getString(textRes, roundTwoDecimals(difference.toFloat()).toString())
                } else {
                    binding.tvGoal.text = getString(textRes, "0")
                }
            } else {
                val (moreRes, lessRes) = when (type) {
                    0 -> Pair(R.string.distance_more_than_day, R.string.distance_less_than_day)
                    1 -> Pair(R.string.distance_more_than_month, R.string.distance_less_than_month)
                    2 -> Pair(R.string.distance_more_than_year, R.string.distance_less_than_year)
                    else -> return
                }
                val label = if (type == 1) getMonthName(position!!) else position.toString()
                if (combinedDistance > compareDistance) {
                    val difference = combinedDistance - compareDistance
                    Log.e("checkLarger", "setUpDataDay: $difference")
                    binding.tvGoal.text = getString(moreRes, roundTwoDecimals(difference.toFloat()).toString(), label)
                } else {
                    binding.tvGoal.text = getString(lessRes, roundTwoDecimals((compareDistance - combinedDistance).toFloat()).toString(), label)
                }
            }
        } else {
            var stepCalories = 0.0
            for (item in compareStepRecords!!) {
                stepCalories += item.calories
            }
            var runCalories = 0.0
            for (item in compareRunRecords!!) {
                runCalories += item.calories!!
            }
            val compareCalories = stepCalories + runCalories
            if (isCurrent) {
                val (moreRes, lessRes) = when (type) {
                    0 -> Pair(R.string.calories_more_than_yesterday, R.string.calories_less_than_yesterday)
                    1 -> Pair(R.string.calories_more_than_last_month, R.string.calories_less_than_last_month)
                    2 -> Pair(R.string.calories_more_than_last_year, R.string.calories_less_than_last_year)
                    else -> return
                }
                // Unlike steps and distance, calories in the current period use >= and also have a
                // less-than wording. A tie shows the more-than text with a difference of 0.0.
                if (combinedCalories >= compareCalories) {
                    val difference = combinedCalories - compareCalories
                    Log.e("checkCaloriesLarger", "setUpDataDay: $difference")
                    binding.tvGoal.text = getString(moreRes, roundTwoDecimals(difference.toFloat()).toString())
                } else {
                    binding.tvGoal.text = getString(lessRes, roundTwoDecimals((compareCalories - combinedCalories).toFloat()).toString())
                }
            } else {
                val (moreRes, lessRes) = when (type) {
                    0 -> Pair(R.string.calories_more_than_day, R.string.calories_less_than_day)
                    1 -> Pair(R.string.calories_more_than_month, R.string.calories_less_than_month)
                    2 -> Pair(R.string.calories_more_than_year, R.string.calories_less_than_year)
                    else -> return
                }
                val label = if (type == 1) getMonthName(position!!) else position.toString()
                // In this branch the test is strict, so a tie in a non-current period uses the
                // less-than text with 0.0.
                if (combinedCalories > compareCalories) {
                    val difference = combinedCalories - compareCalories
                    Log.e("checkLarger", "setUpDataDay: $difference")
                    binding.tvGoal.text = getString(moreRes, roundTwoDecimals(difference.toFloat()).toString(), label)
                } else {
                    val difference = compareCalories - combinedCalories
                    binding.tvGoal.text = getString(lessRes, roundTwoDecimals(difference.toFloat()).toString(), label)
                }
            }
        }
    }

}
