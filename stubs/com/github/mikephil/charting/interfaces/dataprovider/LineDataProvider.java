// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: the line chart as seen by a fill formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
    /** The lowest y value the chart shows. */
    float getYChartMin();
}
