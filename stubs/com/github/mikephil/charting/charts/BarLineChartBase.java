// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: the common part of the bar and line charts. It keeps its data, draws the axes'
// end labels and the legend, and reports a tap on the nearest entry to its listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps the data, maps x and y ranges onto the padded view in onDraw, draws only the two end
 * labels of the left axis, the spaced x labels and the first set's legend, then reports taps to
 * the listener.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private T data;
    private OnChartValueSelectedListener listener;
    /**
     * Never drawn here, while MPAndroidChart draws the description text on the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never drawn here, while MPAndroidChart shows a right axis unless it is disabled.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * This, pinchZoom, scaleEnabled and drawGridBackground are stored but never read;
     * MPAndroidChart uses them to limit value labels, zoom and fill the grid background.
     */
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    // the drawing area and the value ranges mapped onto it, set by onDraw
    protected float left, top, right, bottom;
    private float xLow = 0f, xHigh = 1f, yLow = 0f, yHigh = 1f;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data; the chart shows nothing until new data is set. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Undoes zooming and dragging; this chart does neither, so it only redraws. */
    public void fitScreen() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** The lowest y value drawn: the left axis minimum when one is set, else 0 or below. */
    public float getYChartMin() {
        if (axisLeft.isAxisMinCustom()) return axisLeft.getAxisMinimum();
        return data == null || data.getEntryCount() == 0 ? 0f : Math.min(0f, data.getYMin());
    }

    protected float toPixelX(float x) {
        return left + (x - xLow) / (xHigh - xLow) * (right - left);
    }

    protected float toPixelY(float y) {
        return bottom - (y - yLow) / (yHigh - yLow) * (bottom - top);
    }

    /** Draws the series inside left, top, right and bottom. */
    protected abstract void drawData(Canvas canvas, T data);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) return;
        // x spans the entries with half a unit on either side, so bars at the ends fit
        xLow = data.getXMin() - 0.5f;
        xHigh = data.getXMax() + 0.5f;
        yLow = getYChartMin();
        yHigh = Math.max(data.getYMax(), yLow + 1f);
        String yTopLabel = label(axisLeft, yHigh);
        // Only the top and bottom y labels are drawn, while MPAndroidChart spreads the axis's
        // label count and draws grid lines.
        paint.setTextSize(axisLeft.getTextSize());
        left = getPaddingLeft() + (axisLeft.isEnabled() ? paint.measureText(yTopLabel) + 8f : 0f);
        top = getPaddingTop() + paint.getTextSize();
        right = getWidth() - getPaddingRight();
        bottom = getHeight() - getPaddingBottom() - (xAxis.getTextSize() + legend.getTextSize()) * 1.5f;
        if (right <= left || bottom <= top) return;
        drawData(canvas, data);
        paint.setStyle(Paint.Style.FILL);
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTypeface(axisLeft.getTypeface());
            canvas.drawText(yTopLabel, getPaddingLeft(), top, paint);
            canvas.drawText(label(axisLeft, yLow), getPaddingLeft(), bottom, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize());
            paint.setTypeface(xAxis.getTypeface());
            int count = xAxis.getLabelCount();
            for (int i = 0; i < count; i++) {
                float x = Math.round(data.getXMin() + (data.getXMax() - data.getXMin()) * i / Math.max(1, count - 1));
                canvas.drawText(label(xAxis, x), toPixelX(x), bottom + xAxis.getTextSize(), paint);
            }
        }
        // Only the first data set gets a legend entry, while MPAndroidChart lists every set.
        if (legend.isEnabled() && data.getDataSetCount() > 0) {
            IDataSet<? extends Entry> set = data.getDataSets().get(0);
            float base = getHeight() - getPaddingBottom() - 2f;
            paint.setColor(set.getColor());
            canvas.drawRect(getPaddingLeft(), base - legend.getFormSize(), getPaddingLeft() + legend.getFormSize(), base, paint);
            paint.setColor(legend.getTextColor());
            paint.setTextSize(legend.getTextSize());
            canvas.drawText(set.getLabel(), getPaddingLeft() + legend.getFormSize() + legend.getXEntrySpace(), base, paint);
        }
    }

    private static String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getAxisLabel(value, axis) : String.valueOf(Math.round(value));
    }

    /** A tap (a touch that ends where it began) selects the entry nearest in x. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled; unlike MPAndroidChart there is no dragging, pinch zoom or drawn
        // highlight.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
            performClick();
            if (highlightPerTap || highlightPerDrag) select(event.getX());
        }
        return true;
    }

    private void select(float pixelX) {
        if (listener == null) return;
        if (data == null || right <= left) {
            listener.onNothingSelected();
            return;
        }
        float x = xLow + (pixelX - left) / (right - left) * (xHigh - xLow);
        Entry nearest = null;
        int nearestSet = -1;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        if (nearest == null) listener.onNothingSelected();
        else listener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
    }
}
