/*
 * Handles taps on the step report's header controls, built as a one-argument function so it can be
 * passed to setOnClick. Actions 0, 1 and 2 pick the day, month or year period, refresh the tabs,
 * drop the chart data and selection, and redraw that period's chart in the current chartMode.
 * Action 3 opens a popup for picking the chart value. Any other action opens the main menu through
 * MainMenuClickListener kind 4.
 */
package app.achievement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.util.setOnClick
import app.profile.listeners.MainMenuClickListener
import databinding.PopupReportValueBinding
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity
import kotlin.jvm.internal.Lambda

class OptionClickHandler(private val owner: StepReportFragment, private val action: Int) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // Only the period changes; the anchors and period data stay as they are before the
                // chart is redrawn.
                owner.selectedPeriod = 0
                // updateTabs runs after selectedPeriod is set, so it reads the new period.
                owner.updateTabs()
                owner.lineData = null;
                owner.selectedDataSet = null; owner.selectedEntry = null
                owner.binding.chart.highlightValues(null)
                owner.setUpDayChart(owner.chartMode)
            }
            1 -> {
                owner.selectedPeriod = 1
                owner.updateTabs()
                owner.lineData = null;
                owner.selectedDataSet = null; owner.selectedEntry = null
                owner.binding.chart.highlightValues(null)
                owner.setUpMonthChart(owner.chartMode)
            }
            2 -> {
                owner.selectedPeriod = 2
                owner.updateTabs()
                owner.lineData = null;
                owner.selectedDataSet = null; owner.selectedEntry = null
                owner.binding.chart.highlightValues(null)
                owner.setUpYearChart(owner.chartMode)
            }
            3 -> {
                // popup for choosing which value the chart shows
                val anchorView = owner.binding.linChooseOption
                val context = owner.requireContext()
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                val popupBinding = PopupReportValueBinding.inflate(LayoutInflater.from(owner.requireContext()), null, false)
                val popupWindow = PopupWindow(context)
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The popup is 150 dp square: on a screen with density 2.0 that is 300 by 300
                // pixels.
                popupWindow.setWidth((150 * owner.resources.displayMetrics.density).toInt())
                popupWindow.setHeight((150 * owner.resources.displayMetrics.density).toInt())
                popupWindow.contentView = popupBinding.root
                // Focusable, so the popup takes key and touch focus while it is shown.
                popupWindow.isFocusable = true
                // All three options are first reset to the unselected colours, then only the
                // option matching chartMode is highlighted.
                popupBinding.tvSteps.setTextColor(context.getColor(R.color.c546D75))
                popupBinding.tvSteps.setBackgroundColor(context.getColor(R.color.cE9F0F7))
                popupBinding.tvDistance.setTextColor(context.getColor(R.color.c546D75))
                popupBinding.tvDistance.setBackgroundColor(context.getColor(R.color.cE9F0F7))
                popupBinding.tvCalories.setTextColor(context.getColor(R.color.c546D75))
                popupBinding.tvCalories.setBackgroundColor(context.getColor(R.color.cE9F0F7))
                // Option indexes match chartMode values (0 steps, 1 distance, 2 calories); any
                // other chartMode leaves all three unselected.
                when (owner.chartMode) {
                    0 -> {
                        popupBinding.tvSteps.setTextColor(context.getColor(R.color.cE9F0F7))
                        popupBinding.tvSteps.setBackgroundResource(R.drawable.bg_corner_8_a576ae_full)
                    }
                    1 -> {
                        popupBinding.tvDistance.setTextColor(context.getColor(R.color.cE9F0F7))
                        popupBinding.tvDistance.setBackgroundResource(R.drawable.bg_corner_8_a576ae_full)
                    }
                    2 -> {
                        popupBinding.tvCalories.setTextColor(context.getColor(R.color.cE9F0F7))
                        popupBinding.tvCalories.setBackgroundResource(R.drawable.bg_corner_8_a576ae_full)
                    }
                }
                // Each listener gets the window and the index it stands for, the same index used
                // for chartMode above.
                popupBinding.tvSteps.setOnClick(PopupOptionClickListener(owner, popupWindow, 0))
                popupBinding.tvDistance.setOnClick(PopupOptionClickListener(owner, popupWindow, 1))
                popupBinding.tvCalories.setOnClick(PopupOptionClickListener(owner, popupWindow, 2))
                // Shown below the anchor, aligned with its left edge.
                popupWindow.showAsDropDown(anchorView)
            }
            else -> {
                // With no activity attached, or one of another type, the tap does nothing.
                val mainActivity = owner.activity as? MainActivity
                mainActivity?.let { MainMenuClickListener(it, 4).onClick(view) }
            }
        }
    }
}
