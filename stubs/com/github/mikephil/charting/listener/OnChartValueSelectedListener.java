// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): told when a value is
// highlighted (tap or highlightValue) and when the highlight goes (tap on the highlighted value again).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
