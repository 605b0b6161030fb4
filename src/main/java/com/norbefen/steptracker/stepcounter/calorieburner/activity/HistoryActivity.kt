/*
 * Shows the user's running and biking records from the app database and lets the user narrow the
 * list by record style and by a date range, a month or a year. setupViews loads every record once
 * into allRecords and gives it to HistoryAdapter. Each later filter starts again from that full
 * list, not from what is on screen. The companion's showFilterDialog opens a picker chosen by
 * periodMode, and its callbacks store the choice on the activity before calling filterByPeriod or
 * applySortFilter. Both styleFilter and periodMode are read every time the list is rebuilt, so the
 * period filter always runs on top of the style filter.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.activity

import app.ui.adapter.HistoryAdapter
import app.util.AppUtils
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import app.callback.ItemClickCallback
import app.database.AppDatabaseProvider
import app.profile.listeners.ActivityCommand
import app.profile.listeners.HistoryMenuAction
import app.ui.base.BaseActivity
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.savvi.rangedatepicker.CalendarPickerView
import databinding.ActivityHistoryBinding
import databinding.DialogDateRangeBinding
import databinding.PopupMonthYearPickerBinding
import databinding.PopupYearPickerBinding
import androidx.core.content.res.ResourcesCompat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.util.ViewUtils
import java.util.concurrent.TimeUnit

class HistoryActivity :
    BaseActivity<ActivityHistoryBinding>() {
    /**
     * Filters push their result here through setData, and each call replaces the whole shown list.
     */
    private var historyAdapter: HistoryAdapter? = null
    /**
     * Full list from the running DAO, loaded once in setupViews. Filters only read it and pass
     * filtered copies on. It stays null if the database or DAO lookup returns null.
     */
    private var allRecords: ArrayList<RunningAndBiking>? = null

    var styleFilter = 0 // 0 = all, 1 = style 0 only, 2 = style 1 only
    /**
     * Replaced each time the date-range dialog opens, and kept on the activity so the companion
     * function can reach the calendar from its click handlers.
     */
    private var dialogBinding: DialogDateRangeBinding? = null
    private var filteredRecords: List<RunningAndBiking>? = null

    /**
     * Epoch-millisecond bounds written by Apply in the date-range dialog. Both ends are inclusive
     * and are compared with each record's timeEnd. Both stay 0 until a range is applied.
     */
    private var rangeStart: Long = 0
    private var rangeEnd: Long = 0
    /**
     * Taken from the "fromHome" intent extra, false when the extra is absent.
     */
    var fromHome: Boolean = false


    /**
     * Selects the period filter: -1 means none, 0 a date range, 1 a month, 2 a year.
     * showFilterDialog and applyPeriodFilter both branch on it, and any other value makes them do
     * nothing.
     */
    var periodMode: Int = -1
    /**
     * Month is kept 1-based, matching currentMonth = Calendar.MONTH + 1, and getTimeForMonth
     * subtracts 1. The value -1 means not chosen yet, and the pickers then fall back to today.
     */
    var selectedMonth: Int = -1
    var selectedYear: Int = -1
    /**
     * Year used by the yearly filter. It is written only when the year popup is dismissed.
     */
    private var selectedYearOnly: Int = -1

    /**
     * Scales by screen density, e.g. 150 dp at density 2.0 gives 300 px, the popup size used
     * below.
     */
    fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    companion object {

        const val DEFAULT_STYLE = 0


        /**
         * Opens the picker for the current periodMode. Mode 0 shows a dialog with a range
         * calendar. Modes 1 and 2 show a 150 dp square popup below ivShortBy with number wheels.
         * Choices take effect only on Apply in mode 0 or when the popup is dismissed in modes 1
         * and 2. With periodMode -1 nothing opens.
         */
        @JvmStatic
        fun showFilterDialog(activity: HistoryActivity) {
            when (activity.periodMode) {
                0 -> {
                    activity.dialogBinding = DialogDateRangeBinding.inflate(LayoutInflater.from(activity))

                    val dialog = Dialog(activity).apply {
                        setContentView(activity.dialogBinding!!.root)
                    }

                    // With a transparent window background, the layout's own background is the
                    // visible frame. The dialog spans the full width and wraps its height.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Selectable days run from two years back to one day ahead, so today lies
                    // inside the window. The year wheels below use the same two-year span.
                    val minDate = Calendar.getInstance()
                    minDate.add(Calendar.YEAR, -2)

                    val maxDate = Calendar.getInstance()
                    maxDate.add(Calendar.DAY_OF_MONTH, +1)

                    val dateRangeCalendarView = activity.dialogBinding?.calendarView
                    dateRangeCalendarView?.let {
                        val format = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                        val init = it.init(
                            minDate.time, maxDate.time, TimeZone.getDefault(), Locale.getDefault(), format
                        )
                        // Range selection starts with today preselected.
                        init.inMode(CalendarPickerView.SelectionMode.RANGE)
                        init.withSelectedDate(Date())
                    }

                    activity.dialogBinding?.tvCancel?.let { btnCancel ->
                        ViewUtils.setOnClick(btnCancel) {
                            dialog.dismiss()
                        }
                    }

                    activity.dialogBinding?.tvApply?.let { btnApply ->
                        ViewUtils.setOnClick(btnApply) {
                            val selectedDates = dateRangeCalendarView?.selectedDates
                            // With no day picked, Apply only closes the dialog and the previous
                            // range stays. Otherwise the first and last picked days become the
                            // bounds, e.g. picking the 3rd to the 5th gives rangeStart at 3rd
                            // 00:00 and rangeEnd at 5th 00:00 + 86,400,000 − 1 ms.
                            if (!selectedDates.isNullOrEmpty()) {
                                activity.rangeStart = selectedDates.first().time
                                // The last day counts up to its end, not only its midnight.
                                activity.rangeEnd = selectedDates.last().time + TimeUnit.DAYS.toMillis(1) - 1
                                activity.filterByPeriod()
                            }
                            dialog.dismiss()
                        }
                    }
                    dialog.show()
                }

                1 -> {
                    // Monthly
                    val anchor = activity.binding.ivShortBy
                    val location = IntArray(2)
                    anchor.getLocationOnScreen(location)

                    val inflater = LayoutInflater.from(activity)
                    val popupView = inflater.inflate(R.layout.popup_month_year_picker, null, false)

                    val binding = PopupMonthYearPickerBinding.bind(popupView)

                    val popupWindow = PopupWindow(activity)
                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    popupWindow.width = activity.dpToPx(150f).toInt()
                    popupWindow.height = activity.dpToPx(150f).toInt()
                    popupWindow.contentView = popupView
                    popupWindow.isFocusable = true

                    val typeface = ResourcesCompat.getFont(activity, R.font.sourcesanspro_semibold)

                    binding.yearPicker.setTypeface(typeface)
                    binding.yearPicker.setSelectedTypeface(typeface)
                    binding.monthPicker.setTypeface(typeface)
                    binding.monthPicker.setSelectedTypeface(typeface)

                    // currentMonth is 1-based so it matches the month wheel's values and
                    // selectedMonth.
                    val currentYear = getCurrentYear()
                    val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

                    // For a current year Y, the wheel offers Y−2 to Y.
                    binding.yearPicker.maxValue = currentYear
                    binding.yearPicker.minValue = currentYear - 2

                    // -1 means nothing chosen yet, so the wheel starts at today. Otherwise it
                    // reopens at the last choice.
                    if (activity.selectedYear == -1){
                        binding.yearPicker.value = currentYear
                    }else{
                        binding.yearPicker.value = activity.selectedYear
                    }


                    if (activity.selectedMonth == -1){
                        binding.monthPicker.value = currentMonth
                    }else{
                        binding.monthPicker.value = activity.selectedMonth
                    }

                    // Changing the year also copies the month wheel, so both fields are set even
                    // if the month wheel is never touched.
                    binding.yearPicker.setOnValueChangedListener { _, _, newVal ->
                        activity.selectedYear = newVal
                        activity.selectedMonth = binding.monthPicker.value
                    }

                    binding.monthPicker.setOnValueChangedListener { _, _, newVal ->
                        activity.selectedMonth = newVal
                    }


                    // Dismissal is the only apply step, with no cancel: any dismissal, including a
                    // touch outside the focusable popup, rereads both wheels and reapplies. With
                    // periodMode 1, applySortFilter goes on to filterByPeriod.
                    popupWindow.setOnDismissListener {
                        activity.selectedYear = binding.yearPicker.value
                        activity.selectedMonth = binding.monthPicker.value
                        applySortFilter(activity)
                    }
                    popupWindow.showAsDropDown(anchor)

                }

                2 -> {
                    // Yearly

                    val anchor = activity.binding.ivShortBy
                    val location = IntArray(2)
                    anchor.getLocationOnScreen(location)

                    val inflater = LayoutInflater.from(activity)
                    val popupView = inflater.inflate(R.layout.popup_year_picker, null, false)

                    val binding = PopupYearPickerBinding.bind(popupView)

                    val popupWindow = PopupWindow(activity)
                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    popupWindow.width = activity.dpToPx(150f).toInt()
                    popupWindow.height = activity.dpToPx(150f).toInt()

                    popupWindow.contentView = popupView
                    popupWindow.isFocusable = true

                    val typeface = ResourcesCompat.getFont(activity, R.font.sourcesanspro_semibold)

                    binding.yearPicker.setTypeface(typeface)
                    binding.yearPicker.setSelectedTypeface(typeface)

                    val currentYear = getCurrentYear()
                    binding.yearPicker.maxValue = currentYear
                    binding.yearPicker.minValue = currentYear - 2
                    // The wheel starts from selectedYear, the same field the monthly popup writes.
                    if (activity.selectedYear == -1){
                        binding.yearPicker.value = currentYear
                    }else{
                        binding.yearPicker.value = activity.selectedYear
                    }


                    binding.yearPicker.setOnValueChangedListener { _, _, newVal ->
                        activity.selectedYear = newVal
                    }


                    // The wheel value goes into selectedYearOnly, the field the yearly filter
                    // reads, and then the list is rebuilt.
                    popupWindow.setOnDismissListener {
                        activity.selectedYearOnly = binding.yearPicker.value
                        applySortFilter(activity)
                    }
                    popupWindow.showAsDropDown(anchor)

                }

            }
        }

        /**
         * Without a period filter, only the style filter is applied to allRecords. Otherwise
         * filterByPeriod combines the style filter with the period.
         */
        @JvmStatic
        fun applySortFilter(activity: HistoryActivity) {
            if (activity.periodMode == -1){
                when (activity.styleFilter) {
                    0 -> {
                        // Show all
                        activity.historyAdapter?.setData(activity.allRecords!!)
                    }
                    // styleFilter 1 keeps records with style 0, and 2 keeps style 1. Any other
                    // value leaves the shown list unchanged.
                    1, 2 -> {
                        val records = activity.allRecords?.filter {
                            it.style == if (activity.styleFilter == 1) 0 else 1
                        } as MutableList<RunningAndBiking>
                        activity.historyAdapter?.setData(records.toList())
                    }
                }
            }else{
               activity.filterByPeriod()
            }

        }
        /**
         * Returns a moment inside the given 1-based month. Day-of-month becomes 1, and the time of
         * day comes from now. For example, year Y and month 2 give the first of February Y.
         * Callers only format it as "MMMM yyyy", so the time of day does not matter.
         */
        @JvmStatic
        fun getTimeForMonth(year: Int, month: Int): Long {
            Log.e("TAG", "getTimeSelected: $year$month")
            val calendar = Calendar.getInstance()
            // Avoid day overflow into the next month (e.g. the 31st in a 30-day month)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            return calendar.timeInMillis
        }

        /**
         * Only the year is replaced, and month, day and time come from now. The result is only
         * formatted as "yyyy", so just the year counts.
         */
        @JvmStatic
        fun getTimeForYear(year: Int): Long {
            Log.e("TAG", "getTimeSelected: $year")
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            return calendar.timeInMillis
        }

        /**
         * Year of the current moment in the default time zone.
         */
        @JvmStatic
        fun getCurrentYear(): Int {
            val currentTime = System.currentTimeMillis()
            val currentDate = Date(currentTime)
            val calendar = Calendar.getInstance().apply {
                time = currentDate
            }
            return calendar.get(Calendar.YEAR)
        }
    }

    /**
     * Shows the banner, reads the extra, and wires the three header buttons. It then reads all
     * records synchronously from the DAO and attaches the adapter with the unfiltered list.
     */
    override fun setupViews() {
        AppUtils.showBannerAd(this, this, binding.banner)

        fromHome = intent.getBooleanExtra("fromHome", false)

        // All three buttons share HistoryMenuAction and differ only by the index 0, 1 or 2.
        ViewUtils.setOnClick(binding.ivBack, HistoryMenuAction(this, 0))

        ViewUtils.setOnClick(binding.ivFilterActivity, HistoryMenuAction(this, 1))

        ViewUtils.setOnClick(binding.ivShortBy, HistoryMenuAction(this, 2))

        // If the database or DAO is null, allRecords stays null and the adapter gets no data.
        allRecords = AppDatabaseProvider.getDatabase(application)?.getRunningDao()?.getAll()
        historyAdapter = HistoryAdapter(this, 1)
        allRecords?.let { historyAdapter?.setData(it) }

        // Item taps go to ItemClickCallback with index 0.
        historyAdapter?.onItemClick = ItemClickCallback(this, 0)

        binding.rvHistory.adapter = historyAdapter

    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityHistoryBinding {
        return ActivityHistoryBinding.inflate(layoutInflater)
    }

    // Reapplies the chosen filters (PopupYearMonthDismissListener).
    fun refreshHistory() = applySortFilter(this)

    /**
     * Applies the style filter to allRecords first, then passes the result to applyPeriodFilter. A
     * styleFilter outside 0–2 changes nothing.
     */
    fun filterByPeriod() {
        when (styleFilter) {
            0 -> applyPeriodFilter(allRecords!!)

            1 -> applyPeriodFilter((allRecords?.filter { it.style == 0 } as MutableList<RunningAndBiking>).toList())
            2 -> applyPeriodFilter((allRecords?.filter { it.style == 1 } as MutableList<RunningAndBiking>).toList())
        }
    }



    /**
     * Mode 0 keeps records whose non-null timeEnd lies within rangeStart..rangeEnd inclusive.
     * Modes 1 and 2 compare formatted strings in the default locale and zone. A record matches
     * when its end time formats like the selection, e.g. selectedYear Y with selectedMonth 3 gives
     * "March Y".
     */
    fun applyPeriodFilter(dataOriginal: List<RunningAndBiking>) {

        val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        when (periodMode) {
            0 -> {

                val filtered = dataOriginal.filter { record ->
                    val timeEnd = record.timeEnd
                    timeEnd != null && timeEnd in rangeStart..rangeEnd
                }
                historyAdapter?.setData(filtered.toList())
            }

            1 -> {
                val data = dataOriginal.filter { record ->

                    val recordMonth = monthFormat.format(record.timeEnd)
                    val selectedMonthStr = monthFormat.format(getTimeForMonth(selectedYear, selectedMonth))
                    recordMonth == selectedMonthStr
                }
                historyAdapter?.setData(data.toList())
            }

            2 -> {
                val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
                val data = dataOriginal.filter { record ->
                    val recordYear = yearFormat.format(record.timeEnd)
                    // Compared as "yyyy" strings, so only the year of each record's end time
                    // counts.
                    val selectedYearStr = yearFormat.format(getTimeForYear(selectedYearOnly))
                    recordYear == selectedYearStr
                }

                historyAdapter?.setData(data.toList())
            }
        }

    }

    /**
     * Shows an interstitial only when consent allows ads, the "is_load_inter_back_home" preference
     * (default true) is set, and Admob reports full ads enabled. ActivityCommand(this, 0) is
     * passed as its callback. In every other case the activity finishes at once.
     */
    override fun onBackPressed() {
        if (AdsConsentManager.getInstance(this).consentInformation.canRequestAds()
            && this.getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_inter_back_home", true)
            && Admob.getInstance().isLoadFullAds){
            Admob.getInstance().showInterstitial(
                this,
                getString(R.string.inter),
                ActivityCommand(this, 0)
            )
        }else{
            finish()
        }
    }

}
