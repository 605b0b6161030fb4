// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): what both axes have.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private DashPathEffect gridDashPathEffect;

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }

    /** Width in dp. */
    public float getGridLineWidth() { return gridLineWidth; }
    public void setGridLineWidth(float widthDp) { gridLineWidth = widthDp; }

    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }
    public void setGridDashedLine(DashPathEffect effect) { gridDashPathEffect = effect; }

    /** Labels here always follow the data and the formatter, so there is no label setting to reset. */
    public void resetLabels() {
    }

    /** This stand-in keeps no limit lines, so there are none to remove. */
    public void removeAllLimitLines() {
    }
}
