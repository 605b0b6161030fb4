// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws the x-axis labels under
// the content, one at each whole x value in view. A subclass may override drawLabel, which gets the label's index
// (the whole x value, the IndexAxisValueFormatter index), to change mAxisLabelPaint for that label.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    /** Height in pixels that the labels need under the content. */
    public float getLabelHeight() {
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        return metrics.descent - metrics.ascent + mXAxis.getYOffset();
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        float baseline = mViewPortHandler.contentBottom() + mXAxis.getYOffset() - mAxisLabelPaint.getFontMetrics().ascent;
        int first = (int) Math.ceil(mTrans.pixelToValueX(mViewPortHandler.contentLeft()));
        int last = (int) Math.floor(mTrans.pixelToValueX(mViewPortHandler.contentRight()));
        float[] pt = new float[2];
        for (int index = first; index <= last; index++) {
            pt[0] = index;
            pt[1] = 0f;
            mTrans.pointValuesToPixel(pt);
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
            drawLabel(c, mXAxis.getFormattedLabel(index), index, pt[0], baseline);
        }
    }

    /** Draws one label centred on x, with its baseline at y. */
    protected void drawLabel(Canvas c, String formattedLabel, int index, float x, float y) {
        c.drawText(formattedLabel, x, y, mAxisLabelPaint);
    }
}
