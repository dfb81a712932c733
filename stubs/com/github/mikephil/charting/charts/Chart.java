// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a View that keeps the data it
// is given and draws it plainly in onDraw: the data (by the subclass), min/max labels of the axes, the
// legend and the description. setScaleMinima zooms the x axis; moveViewToAnimated scrolls to an x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.text.DecimalFormat;

/**
 * A plain View in this stub, where the library's Chart is a ViewGroup.
 */
public abstract class Chart<D extends ChartData<? extends DataSet<?>>> extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final DecimalFormat formato = new DecimalFormat("0.#");
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF area = new RectF();
    protected D data;
    private float escalaX = 1f;
    private float inicioX = Float.NaN;
    private float xInicio, xFaixa, yMin, yMax;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    /** Drawn at once: there is no animation. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The x axis shows 1/scaleX of the data's range; the y axis is not zoomed. */
    public void setScaleMinima(float scaleX, float scaleY) {
        escalaX = Math.max(1f, scaleX);
        invalidate();
    }

    public float getXChartMax() {
        return data == null || data.getEntryCount() == 0 ? 0f : data.getLimites()[1] + margemX();
    }

    /** Puts xValue at the left edge, as far as the data reaches; at once, not animated. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        inicioX = xValue;
        invalidate();
    }

    /** Room on each side of the entries' x range (a bar's half width). */
    protected float margemX() {
        return 0f;
    }

    protected float px(float x) {
        return area.left + (x - xInicio) / xFaixa * area.width();
    }

    protected float py(float y) {
        return area.bottom - (y - yMin) / (yMax - yMin) * area.height();
    }

    /** The lowest y drawn: 0 or the lowest entry below it. */
    protected float base() {
        return yMin;
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            // With no entries this stub draws nothing, where the library's chart shows its no-data
            // text.
            return;
        }
        float[] limites = data.getLimites();
        float xMin = limites[0] - margemX();
        float xMax = limites[1] + margemX();
        xFaixa = xMax > xMin ? (xMax - xMin) / escalaX : 1f;
        xInicio = Float.isNaN(inicioX) ? xMin : Math.max(xMin, Math.min(inicioX, xMax - xFaixa));
        yMin = Math.min(0f, limites[2]);
        yMax = limites[3] > yMin ? limites[3] : yMin + 1f;

        float texto = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(texto);
        area.set(3 * texto, texto, getWidth() - 3 * texto, getHeight() - 3 * texto);
        canvas.save();
        canvas.clipRect(area);
        drawData(canvas);
        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        // Each axis gets only its lowest and highest label here. The library draws a label at each
        // axis step, plus grid lines.
        texto(canvas, axisLeft.getTextColor(), Paint.Align.RIGHT, yMax, area.left - 4, area.top + texto);
        texto(canvas, axisLeft.getTextColor(), Paint.Align.RIGHT, yMin, area.left - 4, area.bottom);
        texto(canvas, axisRight.getTextColor(), Paint.Align.LEFT, yMax, area.right + 4, area.top + texto);
        texto(canvas, axisRight.getTextColor(), Paint.Align.LEFT, yMin, area.right + 4, area.bottom);
        texto(canvas, xAxis.getTextColor(), Paint.Align.LEFT, xInicio, area.left, area.bottom + texto);
        texto(canvas, xAxis.getTextColor(), Paint.Align.RIGHT, xInicio + xFaixa, area.right, area.bottom + texto);

        float x = area.left;
        float y = getHeight() - texto / 2;
        paint.setTextAlign(Paint.Align.LEFT);
        for (DataSet<?> dataSet : data.getDataSets()) {
            paint.setColor(dataSet.getColor(0));
            canvas.drawRect(x, y - texto, x + texto, y, paint);
            paint.setColor(legend.getTextColor());
            String label = String.valueOf(dataSet.getLabel());
            canvas.drawText(label, x + texto * 1.5f, y, paint);
            x += texto * 3 + paint.measureText(label);
        }
        paint.setColor(description.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), area.right, y, paint);
    }

    private void texto(Canvas canvas, int cor, Paint.Align alinhamento, float valor, float x, float y) {
        paint.setColor(cor);
        paint.setTextAlign(alinhamento);
        canvas.drawText(formato.format(valor), x, y, paint);
    }
}
