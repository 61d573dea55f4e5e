// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: all series of one chart and their common bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public ChartData() {
        this(new ArrayList<T>());
    }

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    /** Takes the bounds again from the series, after their entries changed. */
    public void notifyDataChanged() {
        // Only the overall bounds are kept, while MPAndroidChart also keeps y bounds for each
        // axis.
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /**
     * An index out of range throws here, while MPAndroidChart returns null.
     */
    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) count += set.getEntryCount();
        return count;
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) set.setValueTextColor(color);
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
