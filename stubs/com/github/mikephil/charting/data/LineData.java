// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the data of a LineChart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
