// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a part of a chart drawn as text, with its colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private int textColor = Color.BLACK;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
