// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: the bars of one series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    /**
     * Stays 1 unless set, because this stub's constructor does not count stacked values from the
     * entries as MPAndroidChart's does.
     */
    private int stackSize = 1;
    private int barShadowColor;
    private int barBorderColor;
    /**
     * Starts at 0 here, while MPAndroidChart starts it at 120.
     */
    private int highLightAlpha;
    private String[] stackLabels = new String[0];
    private List<Fill> fills;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public int getStackSize() {
        return stackSize;
    }

    public void setStackSize(int stackSize) {
        this.stackSize = stackSize;
    }

    public int getBarShadowColor() {
        return barShadowColor;
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public List<Fill> getFills() {
        return fills;
    }

    public void setFills(List<Fill> fills) {
        this.fills = fills;
    }
}
