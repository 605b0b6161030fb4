/*
 * Handles three History toolbar actions, selected by mode: back (0), the activity-type filter
 * popup (1) and the period popup (any other mode). Both popup paths inflate a layout and look up
 * its three TextViews. They fail with the name of the first missing view, then build a focusable
 * 150×150 dp PopupWindow anchored under the button that was tapped. The current choice
 * (styleFilter or periodMode) is shown in yellow and the rest in white. Each item gets a
 * HistoryFilterSelector that shares the popup and carries a code: 0–2 for type, 3–5 for period.
 */
package app.profile.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity
import androidx.viewbinding.ViewBindings
import app.util.ViewUtils
import databinding.PopupHistoryPeriodBinding
import databinding.PopupHistoryTypeBinding

/**
 * Works as a plain (View) -> Unit lambda, so it can be handed to click helpers that take a
 * function.
 */
class HistoryMenuAction(
    private val activity: HistoryActivity,
    private val mode: Int
) : Function1<View, Unit> {
    /**
     * Every branch calls handleClick, which switches on mode again, so the clicked view itself is
     * never used.
     */
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                handleClick()
            }
            1 -> {
                handleClick()
            }
            else -> {
                handleClick()
            }
        }
    }

    /**
     * Mode is read again here to pick one of three actions. Any value other than 0 or 1 opens the
     * period popup.
     */
    private fun handleClick() {
        when (mode) {
            0 -> {
                // When this history screen was opened from Home, the normal back handling runs.
                // Otherwise the activity simply finishes.
                if (activity.fromHome) {
                    activity.onBackPressed()
                } else {
                    activity.finish()
                }
            }
            1 -> {
                val binding = activity.binding
                val filterButton: View = binding.ivFilterActivity
                filterButton.getLocationOnScreen(IntArray(2))
                val popupView = LayoutInflater.from(activity).inflate(R.layout.popup_history_type, null, false)
                // Binds the popup's views; a missing one fails below with its resource name.
                var missingId = R.id.tvAll
                val tvAll = ViewBindings.findChildViewById<TextView>(popupView, R.id.tvAll)
                if (tvAll != null) {
                    missingId = R.id.tvBiking
                    val tvBiking = ViewBindings.findChildViewById<TextView>(popupView, R.id.tvBiking)
                    if (tvBiking != null) {
                        missingId = R.id.tvRunning
                        val tvRunning = ViewBindings.findChildViewById<TextView>(popupView, R.id.tvRunning)
                        if (tvRunning != null) {
                            // The popup layout's root must be a LinearLayout; any other root type
                            // throws ClassCastException here.
                            val typePopupRoot = popupView as LinearLayout
                            PopupHistoryTypeBinding(typePopupRoot, tvAll, tvBiking, tvRunning)
                            showTypePopup(activity, typePopupRoot, tvAll, tvRunning, tvBiking, filterButton)
                            return
                        }
                    }
                }
                // missingId is moved forward just before each lookup, so it names the first view
                // not found. For example, if tvAll exists but tvBiking does not, missingId is
                // still R.id.tvBiking when the chain falls through.
                val resourceName = popupView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                val binding = activity.binding
                val sortButton: View = binding.ivShortBy
                sortButton.getLocationOnScreen(IntArray(2))
                val popupView = LayoutInflater.from(activity).inflate(R.layout.popup_history_period, null, false)
                // Binds the popup's views; a missing one fails below with its resource name.
                var missingId = R.id.tvByDay
                val tvByDay = ViewBindings.findChildViewById<TextView>(popupView, R.id.tvByDay)
                if (tvByDay != null) {
                    missingId = R.id.tvByMonth
                    val tvByMonth = ViewBindings.findChildViewById<TextView>(popupView, R.id.tvByMonth)
                    if (tvByMonth != null) {
                        missingId = R.id.tvByYear
                        val tvByYear = ViewBindings.findChildViewById<TextView>(popupView, R.id.tvByYear)
                        if (tvByYear != null) {
                            val periodPopupRoot = popupView as LinearLayout
                            PopupHistoryPeriodBinding(periodPopupRoot, tvByDay, tvByMonth, tvByYear)
                            showPeriodPopup(activity, periodPopupRoot, tvByDay, tvByMonth, tvByYear, sortButton)
                            return
                        }
                    }
                }
                val resourceName = popupView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
    /**
     * The parameter order is all, running, biking, which matches highlight indices 0, 1, 2 and
     * selector codes 0, 1, 2.
     */
    private fun showTypePopup(
        activity: HistoryActivity,
        typePopupRoot: LinearLayout,
        tvAll: TextView,
        tvRunning: TextView,
        tvBiking: TextView,
        filterButton: View
    ) {
        val popupWindow = PopupWindow(activity).apply {
            // A background drawable is set, even a transparent one, so that a focusable
            // PopupWindow is dismissed by an outside touch or Back.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // dpToPx returns a Float. toInt truncates it, so on a 2.625 density 150 dp gives
            // 393.75, which becomes 393 px.
            width = activity.dpToPx(150f).toInt()
            height = activity.dpToPx(150f).toInt()
            contentView = typePopupRoot
            isFocusable = true
        }
        // All three items are reset to white before one is highlighted. A styleFilter of 0 to
        // 2 therefore shows exactly one yellow item, and any other value leaves all three white.
        tvAll.setTextColor(activity.getColor(R.color.white))
        tvRunning.setTextColor(activity.getColor(R.color.white))
        tvBiking.setTextColor(activity.getColor(R.color.white))
        when (activity.styleFilter) {
            0 -> tvAll.setTextColor(activity.getColor(R.color.colorShineYellow))
            1 -> tvRunning.setTextColor(activity.getColor(R.color.colorShineYellow))
            2 -> tvBiking.setTextColor(activity.getColor(R.color.colorShineYellow))
        }
        // All three selectors share this popupWindow instance, and each passes the filter code for
        // its item.
        ViewUtils.setOnClick(tvAll, HistoryFilterSelector(activity, popupWindow, 0))
        ViewUtils.setOnClick(tvRunning, HistoryFilterSelector(activity, popupWindow, 1))
        ViewUtils.setOnClick(tvBiking, HistoryFilterSelector(activity, popupWindow, 2))
        // showAsDropDown places the popup just below the filter button, aligned with its left
        // edge.
        popupWindow.showAsDropDown(filterButton)
    }

    private fun showPeriodPopup(
        activity: HistoryActivity,
        periodPopupRoot: LinearLayout,
        tvByDay: TextView,
        tvByMonth: TextView,
        tvByYear: TextView,
        sortButton: View
    ) {

        // Built the same way as the type popup: transparent background, 150×150 dp, focusable.
        val popupWindow = PopupWindow(activity).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = activity.dpToPx(150f).toInt()
            height = activity.dpToPx(150f).toInt()
            contentView = periodPopupRoot
            isFocusable = true
        }
        tvByDay.setTextColor(activity.getColor(R.color.white))
        tvByMonth.setTextColor(activity.getColor(R.color.white))
        tvByYear.setTextColor(activity.getColor(R.color.white))

        // periodMode 0, 1 and 2 map to day, month and year. Any other value highlights
        // nothing.
        when (activity.periodMode) {
            0 -> tvByDay.setTextColor(activity.getColor(R.color.colorShineYellow))
            1 -> tvByMonth.setTextColor(activity.getColor(R.color.colorShineYellow))
            2 -> tvByYear.setTextColor(activity.getColor(R.color.colorShineYellow))
        }

        // Period selectors use codes 3, 4 and 5, so the selector can tell them apart from the type
        // codes 0 to 2 on the same class.
        ViewUtils.setOnClick(tvByDay, HistoryFilterSelector(activity, popupWindow, 3))
        ViewUtils.setOnClick(tvByMonth, HistoryFilterSelector(activity, popupWindow, 4))
        ViewUtils.setOnClick(tvByYear, HistoryFilterSelector(activity, popupWindow, 5))
        // Anchored below the sort button rather than the filter button.
        popupWindow.showAsDropDown(sortButton)
    }
}
