// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: turns an axis value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface ValueFormatter {
    String getAxisLabel(float value, AxisBase axis);
}
