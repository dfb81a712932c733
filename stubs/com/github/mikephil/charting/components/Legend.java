// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the legend of a chart (one colour and label per data set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
