// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a y axis, drawn as
// horizontal grid lines and a zero line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** The axis a data set is plotted against. */
    public enum AxisDependency { LEFT }

    private boolean drawZeroLine;

    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
}
