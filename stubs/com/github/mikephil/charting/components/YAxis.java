// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a y axis of a chart, on its left or right side.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    public enum AxisDependency { LEFT, RIGHT }
}
