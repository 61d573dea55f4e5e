package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Labels a usage axis whose values are MiB: below 1024 in MB ("512 MB", "0.5 MB"), from 1024 on
 * in GB ("1.5 GB"). The kind is not used.
 */
public final class ValueAxisFormatter implements ValueFormatter {
    public final int kind;
    private final DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));

    public ValueAxisFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (value >= 1024f) {
            return format.format(value / 1024f) + " GB";
        }
        return format.format(value) + " MB";
    }
}
