package app.chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.norbefen.steptracker.stepcounter.calorieburner.R

/**
 * Marker shown above the highlighted point: the layout's tvContent shows the entry's value,
 * whole numbers without decimals, others with two.
 */
class ChartMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val tvContent: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            tvContent.text = if (e.y % 1f == 0f) e.y.toInt().toString() else String.format("%.2f", e.y)
        }
        super.refreshContent(e, highlight)
    }
}
