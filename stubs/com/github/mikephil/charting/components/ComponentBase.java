// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): what every chart part has.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private Typeface typeface;
    private float yOffset = Utils.convertDpToPixel(5f);

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }

    public Typeface getTypeface() { return typeface; }
    public void setTypeface(Typeface typeface) { this.typeface = typeface; }

    /** Space in pixels between the content and this part. */
    public float getYOffset() { return yOffset; }
    public void setYOffset(float offsetPx) { yOffset = offsetPx; }
}
