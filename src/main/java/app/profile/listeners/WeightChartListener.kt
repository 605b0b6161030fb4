/*
 * Reacts to taps on the weight line chart. It keeps the chosen entry in activity.chartMarker, adds
 * it to the chart's current data as a one-point LineDataSet, and replaces the X-axis renderer with
 * a ChartXAxisRenderer that gets one label colour per item of chartData.element. Mode 0 treats
 * labels as day-of-month numbers, and every other mode treats them as short month names. The
 * selected label is blue, the current day or month is green, and the rest are gray. Because
 * chartData is an ObjectRef read on every callback, the caller can swap the label list after
 * building the listener.
 */
package app.profile.listeners

import android.graphics.Color
import android.util.Log
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.chart.ChartXAxisRenderer
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.WeightActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * activity is both the source and the target of the shared chart state: lineData, lineDataSet,
 * chartMarker and binding.chart.
 */
class WeightChartListener(
    private val activity: WeightActivity,
    private val mode: Int,
    private val chartData: Ref.ObjectRef<List<String>>
) : OnChartValueSelectedListener {

    /**
     * Called when a tap selects nothing. It adds the kept marker back as a green point and
     * rebuilds the label colours with no blue label, so only the current day or month stays green.
     */
    override fun onNothingSelected() {

        activity.lineData = activity.binding.chart.data  // Khởi tạo lineData
        activity.lineDataSet =
            LineDataSet(listOf(activity.chartMarker), "Selected Value")
        activity.lineDataSet?.highLightColor = activity.getColor(R.color.green)
        activity.lineDataSet?.color = activity.getColor(R.color.green)


        // The marker set draws no value text and cannot be highlighted itself, so taps keep
        // landing on the main series.
        activity.lineDataSet?.setDrawValues(false)
        activity.lineDataSet?.isHighlightEnabled = false
        activity.lineData?.addDataSet(activity.lineDataSet)

        // The chart must be told that its data changed before the new data set is measured and
        // drawn.
        activity.binding.chart.notifyDataSetChanged()
        activity.binding.chart.invalidate()
        // The renderer uses the left-axis transformer to place the labels.
        val axisDependency = YAxis.AxisDependency.LEFT
        if (mode == 0){
            val chartDay = chartData.element
            val chartMilliseconds = System.currentTimeMillis()
            // No locale is given, so the formatter uses the default locale.
            val timeParseDay = SimpleDateFormat("dd")
            val timeParseMonth = SimpleDateFormat("MMM dd,yyyy")
            // colorList ends up with exactly chartDay.size entries, in the same order as the
            // labels.
            val colorList = mutableListOf<Int>()

            val n= chartDay.size

            // Kiểm tra xem có phần tử nào trùng không
            val tag = "TAG"
            for (u in (0 until n)){
                Log.e(tag, "chartDay2: ${chartDay[u]}",)
                if (timeParseMonth.format(chartMilliseconds) == timeParseMonth.format(System.currentTimeMillis())){
                    // toInt().toString() drops the leading zero, so on the 5th "05" becomes "5"
                    // and matches a label "5".
                    if (chartDay[u] == timeParseDay.format(System.currentTimeMillis()).toInt().toString()){
                        colorList.add(activity.getColor(R.color.green))
                    }else{
                        colorList.add(activity.getColor(R.color.gray_unselected))
                    }
                }else{
                    colorList.add(activity.getColor(R.color.gray_unselected))
                }
            }

            // A new renderer is built on each call because the colour list is passed in at
            // construction.
            val renderer = ChartXAxisRenderer(
                activity.binding.chart.viewPortHandler,
                activity.binding.chart.xAxis,
                activity.binding.chart.getTransformer(axisDependency),
                colorList
            )

            // Gán renderer cho biểu đồ
            activity.binding.chart.setXAxisRenderer(renderer)

            // Cập nhật biểu đồ
            activity.binding.chart.notifyDataSetChanged()
            activity.binding.chart.invalidate() // Đảm bảo biểu đồ được vẽ lại
        }else{
            val chartMonth = chartData.element
            val chartMilliseconds = System.currentTimeMillis()
            // Labels must use this same short month text in the same locale, for example "Mar", to
            // match.
            val timeParseMonth = SimpleDateFormat("MMM")
            val timeParseYear = SimpleDateFormat("MMM ,yyyy")


            val colorList = mutableListOf<Int>()
            val n= chartMonth.size
            // Kiểm tra xem có phần tử nào trùng không
            val tag = "TAG"
            for (l in 0 until  n){
                Log.e(tag, "chartDay2: ${chartMonth[l]}",)
                if (timeParseYear.format(chartMilliseconds) == timeParseYear.format(System.currentTimeMillis())) {
                    // Only the label that equals the current month's short name turns green.
                    if (chartMonth[l] == timeParseMonth.format(System.currentTimeMillis())) {
                        colorList.add(activity.getColor(R.color.green))
                    } else {
                        colorList.add(activity.getColor(R.color.gray_unselected))
                    }
                } else {
                    colorList.add(activity.getColor(R.color.gray_unselected))
                }
            }

            val renderer = ChartXAxisRenderer(
                activity.binding.chart.viewPortHandler,
                activity.binding.chart.xAxis,
                activity.binding.chart.getTransformer(axisDependency),
                colorList
            )

            // Gán renderer cho biểu đồ
            activity.binding.chart.setXAxisRenderer(renderer)

            // Cập nhật biểu đồ
            activity.binding.chart.notifyDataSetChanged()
            activity.binding.chart.invalidate() // Đảm bảo biểu đồ được vẽ lại
        }


    }

    /**
     * A null entry is ignored entirely, and the marker and colours stay as they were.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e != null){
            Log.e("TAG", "onValueSelected: ${e.y}", )
            // If a marker is already kept, it is first added back as a green point before the new
            // selection replaces it.
            if (activity.chartMarker != null) {



                activity.lineData = activity.binding.chart.data  // Khởi tạo lineData
                activity.lineDataSet = LineDataSet(listOf(activity.chartMarker), "Selected Value")
                activity.lineDataSet?.highLightColor = activity.getColor(R.color.green)
                activity.lineDataSet?.color = activity.getColor(R.color.green)
                activity.lineDataSet?.setDrawValues(false)
                activity.lineDataSet?.isHighlightEnabled = false
                activity.lineData?.addDataSet(activity.lineDataSet)

                activity.binding.chart.notifyDataSetChanged()  // Thông báo cho biểu đồ về sự thay đổi của dữ liệu
                activity.binding.chart.invalidate()  // Vẽ lại biểu đồ
            }
            // The new entry is stored before the data set is built, so listOf below wraps the new
            // selection.
            activity.chartMarker = e
            activity.lineData = activity.binding.chart.data  // Khởi tạo lineData
            activity.lineDataSet = LineDataSet(listOf(activity.chartMarker), "Selected Value")
            // The new marker's highlight is white, while the re-added earlier marker uses green.
            activity.lineDataSet?.highLightColor = Color.WHITE
            activity.lineDataSet?.color = activity.getColor(R.color.green)
            activity.lineDataSet?.setDrawValues(false)
            activity.lineDataSet?.isHighlightEnabled = false
            activity.lineData?.addDataSet(activity.lineDataSet)

            activity.binding.chart.notifyDataSetChanged()  // Thông báo cho biểu đồ về sự thay đổi của dữ liệu
            activity.binding.chart.invalidate()  // Vẽ lại biểu đồ




            val axisDependency = YAxis.AxisDependency.LEFT
            if (mode == 0){
                // The entry's x value is the selected day of the month.
                val selectedDay = e.x.toInt()
                val chartDay = chartData.element
                val chartMilliseconds = System.currentTimeMillis()
                val timeParseDay = SimpleDateFormat("dd")
                val timeParseMonth = SimpleDateFormat("MMM dd,yyyy")
                val selectedDayCalendar = Calendar.getInstance()
                val colorList = mutableListOf<Int>()
                // The day is set on the current month. With lenient Calendar, day 31 in a 30-day
                // month rolls over to the 1st of the next month, so "dd" gives "01" and the label
                // "1" turns blue.
                selectedDayCalendar.set(Calendar.DAY_OF_MONTH,selectedDay)
                val selectedDayMillis = selectedDayCalendar.timeInMillis
                val n= chartDay.size
                // Kiểm tra xem có phần tử nào trùng không
                val tag = "TAG"
                for (u in (0 until n)){
                    Log.e(tag, "chartDay2: ${chartDay[u]}",)
                    if (timeParseMonth.format(chartMilliseconds) == timeParseMonth.format(System.currentTimeMillis())){
                        // The selected-day check comes before the current-day check, so when the
                        // selected day is today its label is blue, not green.
                        if (chartDay[u] == timeParseDay.format(selectedDayMillis).toInt().toString()){
                            Log.e(tag, "listValueXaa: ${chartDay[u]}",)
                            colorList.add(activity.getColor(R.color.blue))
                        }else{
                            if (chartDay[u] == timeParseDay.format(System.currentTimeMillis()).toInt().toString()){
                                colorList.add(activity.getColor(R.color.green))
                            }else{
                                colorList.add(activity.getColor(R.color.gray_unselected))
                            }
                        }
                    }else{
                        // This branch has no green case; only the selected label is coloured.
                        if (chartDay[u] == timeParseDay.format(selectedDayMillis).toInt().toString()){
                            Log.e(tag, "listValueXaa: ${chartDay[u]}",)
                            colorList.add(activity.getColor(R.color.blue))
                        }else{
                            colorList.add(activity.getColor(R.color.gray_unselected))
                        }
                    }
                }

                val renderer = ChartXAxisRenderer(
                    activity.binding.chart.viewPortHandler,
                    activity.binding.chart.xAxis,
                    activity.binding.chart.getTransformer(axisDependency),
                    colorList
                )

                // Gán renderer cho biểu đồ
                activity.binding.chart.setXAxisRenderer(renderer)

                // Cập nhật biểu đồ
                activity.binding.chart.notifyDataSetChanged()
                activity.binding.chart.invalidate() // Đảm bảo biểu đồ được vẽ lại
            }else{
                // The selected month comes from the entry's x value through getMonthName and must
                // equal the label text exactly to turn blue.
                val selectedMonth = activity.getMonthName(e.x.toInt())
                val chartMonth = chartData.element
                val chartMilliseconds = System.currentTimeMillis()
                val timeParseMonth = SimpleDateFormat("MMM")
                val timeParseYear = SimpleDateFormat("MMM ,yyyy")
                val colorList = mutableListOf<Int>()

                val n = chartMonth.size
                // Kiểm tra xem có phần tử nào trùng không
                val tag = "TAG"
                // colorList again gets one colour per month label, in label order.
                for (i in 0 until n){
                    Log.e(tag, "chartDay2: ${chartMonth[i]}",)
                    if (timeParseYear.format(chartMilliseconds) == timeParseYear.format(System.currentTimeMillis())){
                        // Selection takes priority over the current month, as in the day branch.
                        if (chartMonth[i] == selectedMonth){
                            Log.e(tag, "listValueXaa: ${chartMonth[i]}",)
                            colorList.add(activity.getColor(R.color.blue))
                        }else{
                            if (chartMonth[i] == timeParseMonth.format(System.currentTimeMillis())){
                                colorList.add(activity.getColor(R.color.green))
                            }else{
                                colorList.add(activity.getColor(R.color.gray_unselected))
                            }
                        }

                    }else{
                        // Only the selected month is coloured here; every other label is gray.
                        if (chartMonth[i] == selectedMonth){
                            Log.e(tag, "listValueXaa: ${chartMonth[i]}",)
                            colorList.add(activity.getColor(R.color.blue))
                        }else{

                            colorList.add(activity.getColor(R.color.gray_unselected))

                        }
                    }
                }


                val renderer = ChartXAxisRenderer(
                    activity.binding.chart.viewPortHandler,
                    activity.binding.chart.xAxis,
                    activity.binding.chart.getTransformer(axisDependency),
                    colorList
                )

                // Gán renderer cho biểu đồ
                activity.binding.chart.setXAxisRenderer(renderer)

                // Cập nhật biểu đồ
                activity.binding.chart.notifyDataSetChanged()
                activity.binding.chart.invalidate() // Đảm bảo biểu đồ được vẽ lại

            }
        }

    }

}
