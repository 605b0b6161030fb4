/*
 * Moves the step report's visible period back or forward by one unit when a date arrow is tapped.
 * The owner fragment holds the shared state. selectedPeriod picks the day view, which moves
 * dayAnchor by a month, the month view, which moves monthAnchor by a year, or the year view, which
 * leaves the anchor alone. An accepted step writes the anchor, updates the date label and rebuilds
 * the period data. It then clears the chart's line data, selected set, entry and highlight, and
 * redraws the chart in the current chartMode.
 */
package app.achievement

import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar

// mode 0 steps back one period, any other mode steps forward
class DateStepClickListener(private val owner: StepReportFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Totals are reset before the bounds check, so they are cleared even when the step
                // is refused.
                owner.resetTotals()
                when (owner.selectedPeriod) {
                    0 -> {
                        val next =
                            Calendar.getInstance().apply { timeInMillis = owner.dayAnchor; add(Calendar.MONTH, -1) }
                        val min = Calendar.getInstance().apply { add(Calendar.YEAR, -6) }
                        // Only the years are compared. Say the current year is Y: an anchor in
                        // January of Y-6 steps to December of Y-7 and is refused, so January of
                        // Y-6 is the earliest month reachable.
                        if (next.get(Calendar.YEAR) >= min.get(Calendar.YEAR)) {
                            owner.dayAnchor = next.timeInMillis
                            owner.binding.tvDateLabel.text = SimpleDateFormat("MMM, yyyy").format(owner.dayAnchor)
                            owner.setUpDataDay(owner.dayAnchor, null)
                            // The old line data and selection belong to the previous period and
                            // are cleared before the chart rebuild, so none of it carries over.
                            owner.lineData = null
                            owner.selectedDataSet = null
                            owner.selectedEntry = null
                            owner.binding.chart.highlightValues(null)
                            owner.setUpDayChart(owner.chartMode)
                        }
                    }
                    1 -> {
                        val next =
                            Calendar.getInstance().apply { timeInMillis = owner.monthAnchor; add(Calendar.YEAR, -1) }
                        val min = Calendar.getInstance().apply { add(Calendar.YEAR, -6) }
                        if (next.get(Calendar.YEAR) >= min.get(Calendar.YEAR)) {
                            owner.monthAnchor = next.timeInMillis
                            owner.binding.tvDateLabel.text = SimpleDateFormat("yyyy").format(owner.monthAnchor)
                            owner.setUpDataMonth(owner.monthAnchor, null)
                            owner.lineData = null
                            owner.selectedDataSet = null
                            owner.selectedEntry = null
                            owner.binding.chart.highlightValues(null)
                            owner.setUpMonthChart(owner.chartMode)
                        }
                    }
                    2 -> {
                        // Year view has no anchor to move here; the year data is rebuilt from the
                        // unchanged yearAnchor and the chart is redrawn.
                        owner.setUpDataYear(owner.yearAnchor, null)
                        owner.lineData = null
                        owner.selectedDataSet = null
                        owner.selectedEntry = null
                        owner.binding.chart.highlightValues(null)
                        owner.setUpYearChart(owner.chartMode)
                    }
                }
            }
            else -> {
                owner.resetTotals()
                when (owner.selectedPeriod) {
                    0 -> {
                        val next =
                            Calendar.getInstance().apply { timeInMillis = owner.dayAnchor; add(Calendar.MONTH, +1) }
                        // The new anchor keeps its day and time of day and must fall strictly
                        // before now. If the anchor is on day 20 of last month and today is day
                        // 10, the step gives day 20 of this month, which is still ahead, so it is
                        // refused.
                        if (next.timeInMillis < System.currentTimeMillis()) {
                            owner.dayAnchor = next.timeInMillis
                            owner.binding.tvDateLabel.text = SimpleDateFormat("MMM, yyyy").format(owner.dayAnchor)
                            owner.setUpDataDay(owner.dayAnchor, null)
                            owner.lineData = null
                            owner.selectedDataSet = null
                            owner.selectedEntry = null
                            owner.binding.chart.highlightValues(null)
                            owner.setUpDayChart(owner.chartMode)
                        }
                    }
                    1 -> {
                        val next =
                            Calendar.getInstance().apply { timeInMillis = owner.monthAnchor; add(Calendar.YEAR, +1) }
                        // The same rule applies one year ahead: a month anchor whose date one year
                        // on has not yet passed stays put.
                        if (next.timeInMillis < System.currentTimeMillis()) {
                            owner.monthAnchor = next.timeInMillis
                            owner.binding.tvDateLabel.text = SimpleDateFormat("yyyy").format(owner.monthAnchor)
                            owner.setUpDataMonth(owner.monthAnchor, null)
                            owner.lineData = null
                            owner.selectedDataSet = null
                            owner.selectedEntry = null
                            owner.binding.chart.highlightValues(null)
                            owner.setUpMonthChart(owner.chartMode)
                        }
                    }
                    2 -> {
                        // Only the year data is rebuilt here; the chart data, the selection and
                        // the chart itself are left as they were.
                        owner.setUpDataYear(owner.yearAnchor, null)
                    }
                }
            }
        }
    }
}
