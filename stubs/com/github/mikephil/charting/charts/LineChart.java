// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a line chart view. It holds
// the LineData it is given and draws each data set plainly (line, fill, circles) in a window of the x range that
// can be dragged sideways, the left axis' grid lines, the x labels (through the x-axis renderer) and the marker at
// the highlighted value. A tap highlights the nearest entry of the sets that allow highlighting and tells the
// listener; a tap on the highlighted value, or where no set allows highlighting, clears it (onNothingSelected).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPortHandler);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Kept only for its settings, since nothing here draws it; MPAndroidChart draws the right
     * axis' labels and grid by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
    private LineData data;
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleEnabled = true;
    // The data's x and y bounds (x with the axis' spaces), set by notifyDataSetChanged.
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    // The visible window: its width in x units (NaN: all of it) and its left edge (NaN: the start).
    private float visibleRange = Float.NaN;
    private float viewLeft = Float.NaN;
    private float touchStartX;
    private float lastTouchX;
    private boolean dragging;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Takes in changes to the data (sets added after setData). */
    public void notifyDataSetChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    if (e == null) continue;
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = yMin = 0f;
            xMax = yMax = 1f;
        }
        xMin -= xAxis.getSpaceMin();
        xMax += xAxis.getSpaceMax();
        float pad = yMax > yMin ? (yMax - yMin) * 0.1f : 1f;
        yMin -= pad;
        yMax += pad;
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    /**
     * Always gives the one transformer, whatever axis is asked for; MPAndroidChart keeps one
     * transformer per axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) { return transformer; }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
        invalidate();
    }

    public MarkerView getMarker() { return marker; }
    public void setMarker(MarkerView marker) { this.marker = marker; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }
    /**
     * Only stored. No zoom happens here, so on a spot with no highlight a double tap is two taps:
     * the first highlights and the second clears. MPAndroidChart zooms in on a double tap while
     * this is on.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }

    /** This stand-in never zooms; the flag is only kept. */
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    /** Shows the whole x range again. */
    public void fitScreen() {
        visibleRange = Float.NaN;
        viewLeft = Float.NaN;
        invalidate();
    }

    /** At most this many x units in view. */
    public void setVisibleXRangeMaximum(float range) {
        if (currentRange() > range) visibleRange = range;
        invalidate();
    }

    /** At least this many x units in view. */
    public void setVisibleXRangeMinimum(float range) {
        if (currentRange() < range) visibleRange = range;
        invalidate();
    }

    /** Puts the left edge of the view at x (as far as the data reaches). */
    public void moveViewToX(float x) {
        viewLeft = x;
        invalidate();
    }

    /** Sets the highlighted values (null or empty: none) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept and drawn; MPAndroidChart draws every highlight it is
        // given.
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /** Highlights the entry at x in the given data set and tells the listener (nothing there: onNothingSelected). */
    public void highlightValue(float x, int dataSetIndex) {
        select(entryAt(x, dataSetIndex), dataSetIndex);
    }

    private Entry entryAt(float x, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSets().size()) return null;
        for (Entry e : data.getDataSets().get(dataSetIndex).getEntries()) {
            if (e != null && e.getX() == x) return e;
        }
        return null;
    }

    private void select(Entry e, int dataSetIndex) {
        if (e == null) {
            highlight = null;
            invalidate();
            if (listener != null) listener.onNothingSelected();
        } else {
            Highlight h = new Highlight(e.getX(), e.getY(), dataSetIndex);
            highlight = h;
            invalidate();
            if (listener != null) listener.onValueSelected(e, h);
        }
    }

    private float currentRange() {
        float span = xMax - xMin;
        return Float.isNaN(visibleRange) ? span : Math.min(visibleRange, span);
    }

    /** Sets the content rect and the transformer's window from the current size, bounds and view. */
    private void updateWindow() {
        float edge = Utils.convertDpToPixel(8f);
        viewPortHandler.setContentRect(edge, edge, getWidth() - edge, getHeight() - xAxisRenderer.getLabelHeight() - edge);
        float range = currentRange();
        float left = Float.isNaN(viewLeft) ? xMin : viewLeft;
        viewLeft = Math.max(xMin, Math.min(left, xMax - range));
        transformer.prepareMatrixValuePx(viewLeft, range > 0f ? range : 1f, yMin, yMax - yMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateWindow();
        // The grid and x labels are drawn even with no data, where MPAndroidChart draws only its
        // no-data text.
        drawGrid(canvas);
        if (data != null) {
            int save = canvas.save();
            canvas.clipRect(viewPortHandler.getContentRect());
            for (LineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
            canvas.restoreToCount(save);
        }
        xAxisRenderer.renderAxisLabels(canvas);
        drawHighlight(canvas);
    }

    private void drawGrid(Canvas canvas) {
        if (!axisLeft.isEnabled()) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axisLeft.getGridColor());
        paint.setStrokeWidth(Utils.convertDpToPixel(axisLeft.getGridLineWidth()));
        paint.setPathEffect(axisLeft.getGridDashPathEffect());
        float top = viewPortHandler.contentTop();
        float bottom = viewPortHandler.contentBottom();
        if (axisLeft.isDrawGridLinesEnabled()) {
            // Six evenly spaced lines from top to bottom, not tied to the values. MPAndroidChart
            // sets them at rounded label values and also draws the left axis' labels, which
            // nothing here does.
            for (int i = 0; i <= 5; i++) drawHorizontal(canvas, top + (bottom - top) * i / 5f);
        }
        if (axisLeft.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
            float[] pt = {0f, 0f};
            transformer.pointValuesToPixel(pt);
            paint.setPathEffect(null);
            drawHorizontal(canvas, pt[1]);
        }
        paint.setPathEffect(null);
    }

    private void drawHorizontal(Canvas canvas, float y) {
        path.reset();
        path.moveTo(viewPortHandler.contentLeft(), y);
        path.lineTo(viewPortHandler.contentRight(), y);
        canvas.drawPath(path, paint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        float[] pts = new float[entries.size() * 2];
        int n = 0;
        for (Entry e : entries) {
            if (e == null) continue;
            pts[n++] = e.getX();
            pts[n++] = e.getY();
        }
        if (n == 0) return;
        transformer.pointValuesToPixel(pts);
        path.reset();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i < n; i += 2) path.lineTo(pts[i], pts[i + 1]);
        if (set.isDrawFilledEnabled() && n > 2) {
            Path fill = new Path(path);
            fill.lineTo(pts[n - 2], viewPortHandler.contentBottom());
            fill.lineTo(pts[0], viewPortHandler.contentBottom());
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) viewPortHandler.contentLeft(), (int) viewPortHandler.contentTop(),
                        (int) viewPortHandler.contentRight(), (int) viewPortHandler.contentBottom());
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i += 2) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(pts[i], pts[i + 1], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(pts[i], pts[i + 1], radius / 2f, paint);
                }
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        Entry e = highlight == null ? null : entryAt(highlight.getX(), highlight.getDataSetIndex());
        if (e == null) return;
        float[] pt = {highlight.getX(), highlight.getY()};
        transformer.pointValuesToPixel(pt);
        if (!viewPortHandler.isInBoundsX(pt[0])) return;
        LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(Utils.convertDpToPixel(1f));
            paint.setPathEffect(set.getDashPathEffectHighlight());
            canvas.drawLine(pt[0], viewPortHandler.contentTop(), pt[0], viewPortHandler.contentBottom(), paint);
            paint.setPathEffect(null);
        }
        if (marker != null) {
            marker.refreshContent(e, highlight);
            marker.draw(canvas, pt[0], pt[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = lastTouchX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - touchStartX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    updateWindow();
                    viewLeft -= transformer.pixelToValueX(event.getX()) - transformer.pixelToValueX(lastTouchX);
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) tap(event.getX());
                return true;
            default:
                return true;
        }
    }

    /**
     * Highlights the entry nearest to the tapped column among the sets that allow highlighting; clears the
     * highlight when it is tapped again or no set allows highlighting.
     */
    private void tap(float px) {
        updateWindow();
        float x = transformer.pixelToValueX(px);
        Entry nearest = null;
        int nearestSet = -1;
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            if (!sets.get(s).isHighlightEnabled()) continue;
            for (Entry e : sets.get(s).getEntries()) {
                // Only the x distance to the tap counts. MPAndroidChart's highlighter picks among
                // sets by pixel distance to the touch, y included, within a maximum distance.
                if (e != null && (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x))) {
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        if (nearest == null || highlight != null && highlight.getDataSetIndex() == nearestSet && highlight.getX() == nearest.getX()) {
            select(null, -1);
        } else {
            select(nearest, nearestSet);
        }
    }
}
