// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the line data set type.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
