// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the description text (never
// drawn here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
