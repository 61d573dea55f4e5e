// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: an axis: its labels and limits.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Granularity and the grid-lines flag are stored but never used in drawing, while MPAndroidChart
 * snaps labels to granularity and draws grid lines.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private float axisMinimum;
    private boolean axisMinCustom;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = Math.max(getAxisMinLabels(), Math.min(labelCount, getAxisMaxLabels()));
    }

    public int getAxisMaxLabels() {
        return 25;
    }

    public int getAxisMinLabels() {
        return 2;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
        this.axisMinCustom = true;
    }

    public boolean isAxisMinCustom() {
        return axisMinCustom;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }
}
