// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the legend (never drawn here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
