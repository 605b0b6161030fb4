// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): maps values to pixels for the
// visible window of the chart (LineChart sets the window before each draw).
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float minX;
    private float rangeX = 1f;
    private float minY;
    private float rangeY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** The visible window: x from minX over rangeX, y from minY over rangeY. */
    public void prepareMatrixValuePx(float minX, float rangeX, float minY, float rangeY) {
        this.minX = minX;
        this.rangeX = rangeX;
        this.minY = minY;
        this.rangeY = rangeY;
    }

    /** Turns (x, y) value pairs into pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = viewPortHandler.contentLeft() + (pts[i] - minX) / rangeX * (viewPortHandler.contentRight() - viewPortHandler.contentLeft());
            pts[i + 1] = viewPortHandler.contentBottom() - (pts[i + 1] - minY) / rangeY * (viewPortHandler.contentBottom() - viewPortHandler.contentTop());
        }
    }

    /** The x value at a pixel column. */
    public float pixelToValueX(float px) {
        float width = viewPortHandler.contentRight() - viewPortHandler.contentLeft();
        return width <= 0f ? minX : minX + (px - viewPortHandler.contentLeft()) / width * rangeX;
    }
}
