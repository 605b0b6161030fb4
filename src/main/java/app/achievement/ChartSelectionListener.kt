/*
 * Recolors the x-axis labels of a step report bar chart when the user taps a bar or clears the
 * tap, then asks StepReportFragment to reload totals for the chosen period. Each handler builds
 * one color per entry of axisLabels, in label order, installs a fresh ChartXAxisRenderer with that
 * list, and redraws through notifyDataSetChanged and invalidate. It then computes the start of the
 * chosen day or month from the fragment's dayAnchor or monthAnchor, calls resetTotals, and only
 * then calls setUpDataDay or setUpDataMonth. Clearing the selection reloads from the constructor's
 * anchorTime with a null index.
 */
package app.achievement

import android.util.Log
import app.chart.ChartXAxisRenderer
import app.util.UtilityHelpers
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Chart listener of the step report: mode 0 drives the day chart, any other mode the month chart.
 */
class ChartSelectionListener(
    private val fragment: StepReportFragment,
    private val axisLabels: List<*>,
    private val dateFormat: SimpleDateFormat,
    private val anchorTime: Long,
    private val mode: Int
) : OnChartValueSelectedListener {

    /**
     * Does nothing when highlight is null; otherwise e must be non-null, since e!! throws before
     * any coloring. axisLabels is compared with == against Strings, so only String entries can
     * ever match, and dateFormat is read only to build log text.
     */
    override fun onValueSelected(e: Entry?, highlight: Highlight?) {
        val leftAxis = YAxis.AxisDependency.LEFT
        when (mode) {
            0 -> if (highlight != null) {
                Log.e("TAG", "onValueSelected: " + highlight.x)
                fragment.selectEntry(e!!)
                // The value of highlight.x is truncated to an int and taken as a day of month,
                // so 7.0 gives 7.
                val selectedDay = highlight.x.toInt()
                val timestamp = System.currentTimeMillis()
                val formatter: Format = SimpleDateFormat("dd")
                val longFormatter = SimpleDateFormat("MMM dd,yyyy")
                val calendar = Calendar.getInstance()
                val colorList = ArrayList<Int>()
                // Only the day of month of selectedTime is read later, through the "dd" formatter.
                // Its month and year follow dayAnchor, whose month has the selected day.
                calendar.timeInMillis = fragment.dayAnchor
                calendar.set(Calendar.DAY_OF_MONTH, selectedDay)
                val selectedTime = calendar.timeInMillis
                val count = axisLabels.size
                // One color is appended per label on every pass, so colorList ends with exactly
                // axisLabels.size entries, index i belonging to label i.
                for (i in 0 until count) {
                    Log.e("TAG", "chartDay2: " + axisLabels[i])
                    val chartDayText = formatter.format(selectedTime)
                    Log.e("TAG", "chartDay234: " + chartDayText.toInt())
                    val todayText = longFormatter.format(timestamp)
                    // The anchor day gets its own colorPrimary mark only when
                    // UtilityHelpers.isDateEqual reports that dayAnchor matches today's "MMM
                    // dd,yyyy" text; in the other branch every unselected label gets
                    // color_X_chart.
                    if (UtilityHelpers.isDateEqual(fragment.dayAnchor, longFormatter, todayText)) {
                        val currentItem = axisLabels[i]
                        val selectedDayText = formatter.format(selectedTime)
                        // The "dd" pattern gives a two-digit day and toInt().toString() strips the
                        // leading zero, so day 7 becomes "07" and then "7"; labels must be
                        // unpadded day numbers to match. The selected label is tested before the
                        // anchor day, so when both are the same label the highlight color wins.
                        if (currentItem == selectedDayText.toInt().toString()) {
                            Log.e("TAG", "listValueXaa: " + axisLabels[i])
                            colorList.add(fragment.requireContext().getColor(R.color.color_highlight_custom))
                        } else {
                            val anchorItem = axisLabels[i]
                            val anchorDayText = formatter.format(fragment.dayAnchor)
                            if (anchorItem == anchorDayText.toInt().toString()) {
                                UtilityHelpers.addColor(fragment, R.color.colorPrimary, colorList)
                            } else {
                                UtilityHelpers.addColor(fragment, R.color.color_X_chart, colorList)
                            }
                        }
                    } else {
                        val currentItem = axisLabels[i]
                        val selectedDayText = formatter.format(selectedTime)
                        if (currentItem == selectedDayText.toInt().toString()) {
                            Log.e("TAG", "listValueXaa: " + axisLabels[i])
                            colorList.add(fragment.requireContext().getColor(R.color.color_highlight_custom))
                        } else {
                            UtilityHelpers.addColor(fragment, R.color.color_X_chart, colorList)
                        }
                    }
                }
                val binding = fragment.binding
                // A new renderer is built on every selection because the color list is handed over
                // at construction; notifyDataSetChanged and invalidate then make the chart redraw
                // with it.
                val renderer = ChartXAxisRenderer(
                    fragment.binding.chart.viewPortHandler,
                    fragment.binding.chart.xAxis,
                    fragment.binding.chart.getTransformer(leftAxis),
                    colorList
                )
                binding.chart.setXAxisRenderer(renderer)
                fragment.binding.chart.notifyDataSetChanged()
                fragment.binding.chart.invalidate()
                // Year and month are read from dayAnchor through two separate Calendar objects;
                // only the day of month comes from the selection.
                val dayAnchorForYear = fragment.dayAnchor
                val yearCal = Calendar.getInstance()
                yearCal.timeInMillis = dayAnchorForYear
                val year = yearCal.get(Calendar.YEAR)
                val dayAnchorForMonth = fragment.dayAnchor
                val monthCal = Calendar.getInstance()
                monthCal.timeInMillis = dayAnchorForMonth
                val month = monthCal.get(Calendar.MONTH)
                val selectedDayValue = highlight.x.toInt()
                // dayCal starts from the current time, so every time-of-day field is cleared
                // below. A tap at x of 12.0 yields day 12 of dayAnchor's month and year at
                // 00:00:00.000 in the default time zone.
                val dayCal = Calendar.getInstance()
                dayCal.set(Calendar.YEAR, year)
                dayCal.set(Calendar.MONTH, month)
                dayCal.set(Calendar.DAY_OF_MONTH, selectedDayValue)
                dayCal.set(Calendar.HOUR_OF_DAY, 0)
                dayCal.set(Calendar.MINUTE, 0)
                dayCal.set(Calendar.SECOND, 0)
                dayCal.set(Calendar.MILLISECOND, 0)
                val selectedDayTime = dayCal.timeInMillis
                Log.e("TAG", "timeSelect: " + dateFormat.format(selectedDayTime))
                // Totals are cleared before setUpDataDay loads the selected day, which it receives
                // both as a midnight timestamp and as the day number.
                fragment.resetTotals()
                fragment.setUpDataDay(selectedDayTime, highlight.x.toInt())
            }
            else -> if (highlight != null) {
                Log.e("TAG", "onValueSelected: " + highlight.x)
                fragment.selectEntry(e!!)
                // On the month chart x is a one-based month number: x of 3.0 gives monthIndex 3,
                // and the name fragment.getMonthName returns for it is the label to highlight.
                val monthIndex = highlight.x.toInt()
                val currentTime = System.currentTimeMillis()
                val shortFormatter: Format = SimpleDateFormat("MMM")
                val fullFormatter = SimpleDateFormat("MMM ,yyyy")
                val coloredItems = ArrayList<Int>()
                val targetLabel = fragment.getMonthName(monthIndex)
                val listSize = axisLabels.size
                for (idx in 0 until listSize) {
                    Log.e("TAG", "chartDay2: " + axisLabels[idx])
                    val todayText = fullFormatter.format(currentTime)
                    // Here isDateEqual compares under "MMM ,yyyy", so the anchor month's label
                    // gets colorPrimary only when monthAnchor falls in the current month and year.
                    // The selected label is tested first and still wins over it.
                    if (UtilityHelpers.isDateEqual(fragment.monthAnchor, fullFormatter, todayText)) {
                        if (axisLabels[idx] == targetLabel) {
                            Log.e("TAG", "listValueXaa: " + axisLabels[idx])
                            coloredItems.add(fragment.requireContext().getColor(R.color.color_highlight_custom))
                        } else if (axisLabels[idx] == shortFormatter.format(fragment.monthAnchor)) {
                            UtilityHelpers.addColor(fragment, R.color.colorPrimary, coloredItems)
                        } else {
                            UtilityHelpers.addColor(fragment, R.color.color_X_chart, coloredItems)
                        }
                    } else if (axisLabels[idx] == targetLabel) {
                        Log.e("TAG", "listValueXaa: " + axisLabels[idx])
                        coloredItems.add(fragment.requireContext().getColor(R.color.color_highlight_custom))
                    } else {
                        UtilityHelpers.addColor(fragment, R.color.color_X_chart, coloredItems)
                    }
                }
                val binding = fragment.binding
                val renderer = ChartXAxisRenderer(
                    fragment.binding.chart.viewPortHandler,
                    fragment.binding.chart.xAxis,
                    fragment.binding.chart.getTransformer(leftAxis),
                    coloredItems
                )
                binding.chart.setXAxisRenderer(renderer)
                fragment.binding.chart.notifyDataSetChanged()
                fragment.binding.chart.invalidate()
                // The year comes from monthAnchor, the year the month chart shows.
                val dayAnchorTime = fragment.monthAnchor
                val dayAnchorCal = Calendar.getInstance()
                dayAnchorCal.timeInMillis = dayAnchorTime
                val year = dayAnchorCal.get(Calendar.YEAR)
                val monthValue = highlight.x.toInt()
                val monthCal = Calendar.getInstance()
                // monthCal also starts from now. With monthAnchor in year Y and x of 3.0, it ends
                // on the first day of the third month of Y at midnight.
                monthCal.set(Calendar.YEAR, year)
                // Calendar.MONTH is zero-based, hence the minus one. DAY_OF_MONTH is set to 1
                // first, so a 31st does not roll over into the month after.
                monthCal.set(Calendar.DAY_OF_MONTH, 1)
                monthCal.set(Calendar.MONTH, monthValue - 1)
                monthCal.set(Calendar.HOUR_OF_DAY, 0)
                monthCal.set(Calendar.MINUTE, 0)
                monthCal.set(Calendar.SECOND, 0)
                monthCal.set(Calendar.MILLISECOND, 0)
                val selectedMonthTime = monthCal.timeInMillis
                Log.e("TAG", "timeSelect: " + dateFormat.format(selectedMonthTime))
                // Totals are reset before setUpDataMonth receives the month start and the
                // one-based month number.
                fragment.resetTotals()
                fragment.setUpDataMonth(selectedMonthTime, monthValue)
            }
        }
    }

    /**
     * Repeats the coloring with no selected label, then reloads with anchorTime and a null
     * selection.
     */
    override fun onNothingSelected() {
        val leftAxis = YAxis.AxisDependency.LEFT
        when (mode) {
            0 -> {
                // The fragment's selected entry is restored before the labels are recolored.
                StepReportFragment.restoreSelectedEntry(fragment)
                val timestamp = System.currentTimeMillis()
                val dayFormatter: Format = SimpleDateFormat("dd")
                val longFormatter = SimpleDateFormat("MMM dd,yyyy")
                val highlightColors = ArrayList<Int>()
                val count = axisLabels.size
                for (i in 0 until count) {
                    Log.e("TAG", "chartDay2: " + axisLabels[i])
                    val todayText = longFormatter.format(timestamp)
                    // With nothing selected only two colors remain. The anchor's day label is
                    // colorPrimary when dayAnchor matches today's text, and every other label gets
                    // color_X_chart, as do all labels when it does not match.
                    if (UtilityHelpers.isDateEqual(fragment.dayAnchor, longFormatter, todayText)) {
                        val currentItem = axisLabels[i]
                        val formattedDay = dayFormatter.format(fragment.dayAnchor)
                        if (currentItem == formattedDay.toInt().toString()) {
                            UtilityHelpers.addColor(fragment, R.color.colorPrimary, highlightColors)
                        } else {
                            UtilityHelpers.addColor(fragment, R.color.color_X_chart, highlightColors)
                        }
                    } else {
                        UtilityHelpers.addColor(fragment, R.color.color_X_chart, highlightColors)
                    }
                }
                val binding = fragment.binding
                val renderer = ChartXAxisRenderer(
                    fragment.binding.chart.viewPortHandler,
                    fragment.binding.chart.xAxis,
                    fragment.binding.chart.getTransformer(leftAxis),
                    highlightColors
                )
                binding.chart.setXAxisRenderer(renderer)
                fragment.binding.chart.notifyDataSetChanged()
                fragment.binding.chart.invalidate()
                fragment.resetTotals()
                // The reload uses the constructor's anchorTime, not the fragment's current
                // dayAnchor, and passes null where a selected day number would go.
                fragment.setUpDataDay(anchorTime, null)
            }
            else -> {
                StepReportFragment.restoreSelectedEntry(fragment)
                val currentTime = System.currentTimeMillis()
                val shortFormatter: Format = SimpleDateFormat("MMM")
                val fullFormatter = SimpleDateFormat("MMM ,yyyy")
                val coloredItems = ArrayList<Int>()
                val listSize = axisLabels.size
                for (idx in 0 until listSize) {
                    Log.e("TAG", "chartDay2: " + axisLabels[idx])
                    val todayText = fullFormatter.format(currentTime)
                    if (UtilityHelpers.isDateEqual(fragment.monthAnchor, fullFormatter, todayText)) {
                        // Matching is against the "MMM" text of monthAnchor in the default locale,
                        // so the labels must use that same short month form.
                        if (axisLabels[idx] == shortFormatter.format(fragment.monthAnchor)) {
                            UtilityHelpers.addColor(fragment, R.color.colorPrimary, coloredItems)
                        } else {
                            UtilityHelpers.addColor(fragment, R.color.color_X_chart, coloredItems)
                        }
                    } else {
                        UtilityHelpers.addColor(fragment, R.color.color_X_chart, coloredItems)
                    }
                }
                val binding = fragment.binding
                val xAxisRenderer = ChartXAxisRenderer(
                    fragment.binding.chart.viewPortHandler,
                    fragment.binding.chart.xAxis,
                    fragment.binding.chart.getTransformer(leftAxis),
                    coloredItems
                )
                binding.chart.setXAxisRenderer(xAxisRenderer)
                fragment.binding.chart.notifyDataSetChanged()
                fragment.binding.chart.invalidate()
                fragment.resetTotals()
                // Like the day reload, this one uses anchorTime with a null month number.
                fragment.setUpDataMonth(anchorTime, null)
            }
        }
    }
}
