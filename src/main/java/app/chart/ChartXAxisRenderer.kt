package app.chart

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X-axis renderer that draws each label in its own colour: colors[i] for the label at index i,
 * the last colour for labels past the end (a one-colour list colours every label).
 */
class ChartXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer,
    private val colors: List<Int>
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    override fun drawLabel(c: Canvas, formattedLabel: String, index: Int, x: Float, y: Float) {
        if (colors.isNotEmpty()) mAxisLabelPaint.color = colors.getOrElse(index) { colors.last() }
        super.drawLabel(c, formattedLabel, index, x, y)
    }
}
