// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the description text drawn in a chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Empty here; MPAndroidChart's Description starts as "Description Label".
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
