// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a chart that draws each BarEntry as a
// bar from 0 to its value, one x-unit wide, in its data set's colours taken in turn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {

    /**
     * Bars are a full x-unit wide here, where the library's default bar width is 0.85 of a unit.
     */
    private static final float MEIA_LARGURA = 0.5f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float margemX() {
        return MEIA_LARGURA;
    }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet dataSet : data.getDataSets()) {
            for (int i = 0; i < dataSet.getEntries().size(); i++) {
                BarEntry entry = dataSet.getEntries().get(i);
                paint.setColor(dataSet.getColor(i));
                canvas.drawRect(px(entry.getX() - MEIA_LARGURA), py(Math.max(entry.getY(), 0f)),
                        px(entry.getX() + MEIA_LARGURA), py(Math.min(entry.getY(), 0f)), paint);
            }
        }
    }
}
