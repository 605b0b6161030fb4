/*
 * Handles bar selection on the step report's year chart. A tap highlights the label equal to the
 * year that StepReportFragment.getYearOffset returns for the tapped index, marks the label of the
 * fragment's yearAnchor with colorPrimary, installs a new ChartXAxisRenderer with one color per
 * label and redraws. It then resets totals and calls setUpDataYear with the first day of that year
 * and the year itself. Clearing the selection recolors with only the anchor mark and reloads
 * yearAnchor with a null year.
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
 * labels are compared with == against year Strings, so only String entries can match.
 */
class YearChartListener(private val fragment: StepReportFragment, private val labels: List<*>) : OnChartValueSelectedListener {
    override fun onNothingSelected() {
        StepReportFragment.restoreSelectedEntry(fragment)
        val dateFormat: Format = SimpleDateFormat("yyyy")
        val colorList = ArrayList<Int>()
        val size = labels.size
        for (i in 0 until size) {
            // Unlike ChartSelectionListener, the anchor year is marked whether or not it is the
            // current year.
            if (labels[i] == dateFormat.format(fragment.yearAnchor)) {
                UtilityHelpers.addColor(fragment, R.color.colorPrimary, colorList)
            } else {
                UtilityHelpers.addColor(fragment, R.color.color_X_chart, colorList)
            }
        }
        val binding = fragment.binding
        val viewPortHandler = fragment.binding.chart.viewPortHandler
        val xAxis = fragment.binding.chart.xAxis
        val transformer = fragment.binding.chart.getTransformer(YAxis.AxisDependency.LEFT)
        binding.chart.setXAxisRenderer(ChartXAxisRenderer(viewPortHandler, xAxis, transformer, colorList))
        fragment.binding.chart.notifyDataSetChanged()
        fragment.binding.chart.invalidate()
        fragment.resetTotals()
        fragment.setUpDataYear(fragment.yearAnchor, null)
    }

    override fun onValueSelected(e: Entry?, highlight: Highlight?) {
        if (highlight != null) {
            Log.e("TAG", "onValueSelected: " + highlight.x)
            // e!! throws when e is null even though highlight is not.
            fragment.selectEntry(e!!)
            val index = highlight.x.toInt()
            val dateFormat: Format = SimpleDateFormat("yyyy")
            val selectedYear = StepReportFragment.getYearOffset(index)
            Log.e("TAG", "selectChangeColorTextXYear: $selectedYear")
            val colorList = ArrayList<Int>()
            val size = labels.size
            for (i in 0 until size) {
                Log.e("TAG", "chartDay2: " + labels[i])
                // The selected year is tested first, so when it equals yearAnchor's year the
                // highlight color wins; the list ends with exactly labels.size colors in label
                // order.
                if (labels[i] == selectedYear.toString()) {
                    Log.e("TAG", "listValueXaa: " + labels[i])
                    colorList.add(fragment.requireContext().getColor(R.color.color_highlight_custom))
                } else if (labels[i] == dateFormat.format(fragment.yearAnchor)) {
                    UtilityHelpers.addColor(fragment, R.color.colorPrimary, colorList)
                } else {
                    UtilityHelpers.addColor(fragment, R.color.color_X_chart, colorList)
                }
            }

            val binding = fragment.binding
            val viewPortHandler = fragment.binding.chart.viewPortHandler
            val xAxis = fragment.binding.chart.xAxis
            val transformer = fragment.binding.chart.getTransformer(YAxis.AxisDependency.LEFT)
            binding.chart.setXAxisRenderer(ChartXAxisRenderer(viewPortHandler, xAxis, transformer, colorList))
            fragment.binding.chart.notifyDataSetChanged()
            fragment.binding.chart.invalidate()
            // The year is looked up again from the same x, so start equals selectedYear.
            val start = StepReportFragment.getYearOffset(highlight.x.toInt())
            // The result is January 1 of start at 00:00:00.000 in the default time zone.
            val timeInMillis = Calendar.getInstance().let { calendar -> calendar.apply {
                set(Calendar.YEAR, start)
                set(Calendar.MONTH, 0)
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            } }.timeInMillis
            // Totals are cleared before setUpDataYear loads the new range.
            fragment.resetTotals()
            fragment.setUpDataYear(timeInMillis, start)
        }
        return
    }
}
