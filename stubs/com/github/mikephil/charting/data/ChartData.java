// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the data sets a chart shows, and their bounds.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<T> dataSets;

    ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setValueTextColor(int color) {
        for (T dataSet : dataSets) {
            dataSet.setValueTextColor(color);
        }
    }

    public int getEntryCount() {
        int total = 0;
        for (T dataSet : dataSets) {
            total += dataSet.getEntries().size();
        }
        return total;
    }

    /** {xMin, xMax, yMin, yMax} over every entry; call only when getEntryCount() > 0. */
    public float[] getLimites() {
        float[] limites = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (T dataSet : dataSets) {
            for (Entry entry : dataSet.getEntries()) {
                limites[0] = Math.min(limites[0], entry.getX());
                limites[1] = Math.max(limites[1], entry.getX());
                limites[2] = Math.min(limites[2], entry.getY());
                limites[3] = Math.max(limites[3], entry.getY());
            }
        }
        return limites;
    }
}
