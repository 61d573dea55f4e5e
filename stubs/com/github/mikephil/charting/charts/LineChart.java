// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: a line chart, drawn as a polyline with an optional fill.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Strokes each non-empty set as straight segments, first filling down to the fill formatter's
 * line; unlike MPAndroidChart, no entry circles or value labels are drawn.
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) line.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                else line.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
            if (set.isDrawFilledEnabled() && set.getFillFormatter() != null) {
                float fillY = toPixelY(set.getFillFormatter().getFillLinePosition(set, this));
                Path area = new Path(line);
                area.lineTo(toPixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), fillY);
                area.lineTo(toPixelX(set.getEntryForIndex(0).getX()), fillY);
                area.close();
                if (set.getFillDrawable() != null) {
                    canvas.save();
                    canvas.clipPath(area);
                    set.getFillDrawable().setBounds((int) left, (int) top, (int) right, (int) bottom);
                    set.getFillDrawable().draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    paint.setAlpha(85);
                    canvas.drawPath(area, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
        }
    }
}
