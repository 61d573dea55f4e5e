package app.netusage.ui;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Fills the area under the hourly line down to the chart's lowest value. The kind is not used. */
public final class ChartFillFormatter implements IFillFormatter {
    public final Object target;
    public final int kind;

    public ChartFillFormatter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return dataProvider.getYChartMin();
    }
}
