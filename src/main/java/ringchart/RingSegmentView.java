/*
 * Custom view that draws one ring-chart segment as a round-capped stroked arc with a centered text
 * label. The constructor turns the segment's fraction into a sweep angle. onSizeChanged fits the
 * arc bounds and stroke width to the view. onDraw paints an optional full background track, then
 * the arc, then the label, reading mode, stroke width and text scale from the owning chart on
 * every pass.
 */
package ringchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.taosif7.android.ringchartlib.RingChart;
import com.taosif7.android.ringchartlib.models.RingChartData;

public final class RingSegmentView extends View {
    public final Paint arcPaint;
    public final RingChart chart;
    public final RingChartData segment;
    public final int trackColor;
    public final RectF bounds = new RectF();
    public Paint labelPaint;
    public float startOffset = 0.0f;
    public float sweepAngle = 0.0f;

    public RingSegmentView(RingChart chart, Context context, RingChartData segment) {
        super(context);
        this.chart = chart;
        this.segment = segment;
        Paint paint = new Paint();
        this.arcPaint = paint;
        paint.setAntiAlias(true);
        paint.setColor(segment.j);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Example: an i of 0.25 gives a 90-degree sweep.
        this.sweepAngle = segment.i * 360.0f;
        // The track color is built from opaque black and the segment color.
        int mixColors = ColorUtils.blendARGB(segment.j, Color.BLACK, 0.4f);
        // Alpha 30 out of 255 keeps the track faint behind the colored arc.
        this.trackColor = ColorUtils.setAlphaComponent(mixColors, 30);
        initLabel();
    }

    public void setShouldDrawLabel(boolean shouldDrawLabel) {
    }

    /**
     * Replaces the label paint each time, with the chart's label color and a text size of 0.7
     * times the chart's stroke width.
     */
    public final void initLabel() {
        Paint paint = new Paint();
        this.labelPaint = paint;
        paint.setColor(this.chart.r);
        this.labelPaint.setTextSize(this.chart.n * 0.7f);
        Path arcPath = new Path();
        arcPath.addCircle(this.bounds.centerX(), this.bounds.centerY(), this.bounds.width() / 2.0f, Path.Direction.CW);
        this.labelPaint.measureText(this.segment.k);
        this.bounds.width();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In concentric mode a full circle is drawn in the track color first, then the paint is
        // switched back so the arc keeps the segment color.
        if (this.chart.u == ChartMode.MODE_CONCENTRIC) {
            this.arcPaint.setColor(this.trackColor);
            canvas.drawArc(this.bounds, 270.0f, 360.0f, false, this.arcPaint);
            this.arcPaint.setColor(this.segment.j);
        }
        // 270 degrees is the top of the circle in Canvas angles, so with startOffset 0 the arc
        // starts at 12 o'clock and runs clockwise.
        canvas.drawArc(this.bounds, this.startOffset + 270.0f, this.sweepAngle, false, this.arcPaint);
        try {
            Rect pie = new Rect();
            String lbl = this.segment.k;
            canvas.getClipBounds(pie);
            int cHeight = pie.height();
            int cWidth = pie.width();
            this.labelPaint.setTextAlign(Paint.Align.LEFT);
            // Text size scales with the clip height: a factor of 0.1 on a 200-pixel clip gives 20.
            this.labelPaint.setTextSize(this.chart.s * cHeight);
            this.labelPaint.getTextBounds(lbl, 0, lbl.length(), pie);
            // Centers the text using its measured bounds; subtracting left and bottom cancels the
            // glyphs' offset from the drawing origin.
            canvas.drawText(lbl, ((cWidth / 2.0f) - (pie.width() / 2.0f)) - pie.left, ((cHeight / 2.0f) + (pie.height() / 2.0f)) - pie.bottom, this.labelPaint);
        } catch (Exception e) {
            // Any failure while drawing the label is only logged, and the arc drawn above stays.
            Log.d("tag", e.getMessage());
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        RectF rectF = this.bounds;
        RingChart ringChart = this.chart;
        float strokeWidth = ringChart.n;
        // Insetting by the stroke width keeps the whole stroke inside the view: width 200 with
        // stroke 10 gives bounds from 10 to 190.
        rectF.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
        this.arcPaint.setStrokeWidth(ringChart.n);
        initLabel();
    }
}
