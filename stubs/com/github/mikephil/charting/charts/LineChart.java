// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a chart that draws each LineDataSet as
// a line (straight or cubic), with its circles and its fill below when the data set asks for them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float densidade = getResources().getDisplayMetrics().density;
        for (LineDataSet dataSet : data.getDataSets()) {
            List<Entry> entries = dataSet.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path linha = new Path();
            Entry anterior = entries.get(0);
            linha.moveTo(px(anterior.getX()), py(anterior.getY()));
            for (Entry entry : entries.subList(1, entries.size())) {
                if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Control points sit level with each end, offset along x by the gap times the
                    // intensity (ends at 0 and 100 px, intensity 0.2: 20 and 80 px), giving flat
                    // tangents; MPAndroidChart instead follows the neighbouring points' slopes.
                    float dx = (px(entry.getX()) - px(anterior.getX())) * dataSet.getCubicIntensity();
                    linha.cubicTo(px(anterior.getX()) + dx, py(anterior.getY()), px(entry.getX()) - dx, py(entry.getY()),
                            px(entry.getX()), py(entry.getY()));
                } else {
                    linha.lineTo(px(entry.getX()), py(entry.getY()));
                }
                anterior = entry;
            }
            if (dataSet.isDrawFilledEnabled()) {
                Path preenchimento = new Path(linha);
                preenchimento.lineTo(px(anterior.getX()), py(base()));
                preenchimento.lineTo(px(entries.get(0).getX()), py(base()));
                preenchimento.close();
                if (dataSet.getFillDrawable() != null) {
                    canvas.save();
                    canvas.clipPath(preenchimento);
                    dataSet.getFillDrawable().setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                    dataSet.getFillDrawable().draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(dataSet.getFillColor());
                    // Always 85, MPAndroidChart's default fill alpha, which there a data set may
                    // change.
                    paint.setAlpha(85);
                    canvas.drawPath(preenchimento, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * densidade);
            paint.setColor(dataSet.getColor(0));
            canvas.drawPath(linha, paint);
            if (dataSet.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                for (Entry entry : entries) {
                    canvas.drawCircle(px(entry.getX()), py(entry.getY()), 3 * densidade, paint);
                }
            }
        }
    }
}
