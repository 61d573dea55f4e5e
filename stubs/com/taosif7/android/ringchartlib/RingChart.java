// Stand-in for com.taosif7.android.ringchartlib.RingChart of taosif7's Android-RingChart library
// (not served): a view that turns chart.ChartData into the tree's own ringchart.RingSegmentView
// children, one ring segment per label. The field and method names are the ones the tree uses:
// c() starts the loading animation, d() stops it and shows the labels.
package com.taosif7.android.ringchartlib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.taosif7.android.ringchartlib.models.RingChartData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import chart.ChartData;
import ringchart.AnimationUpdateHandler;
import ringchart.ChartMode;
import ringchart.RepeatingAnimationListener;
import ringchart.RingSegmentView;

public class RingChart extends FrameLayout {
    /** Default ring width in dp. */
    public static int v = 12;

    /** Ring width in pixels. */
    public float n;
    /** Label colour. */
    public int r = Color.WHITE;
    /** Label height as a share of the segment's height. */
    public float s = 0.1f;
    /** How the segments are laid out. */
    public ChartMode u = ChartMode.MODE_OVERLAP;

    private final List<ObjectAnimator> animators = new ArrayList<>();

    private static final Property<RingSegmentView, Float> START_OFFSET = new Property<RingSegmentView, Float>(Float.class, "startOffset") {
        @Override
        public Float get(RingSegmentView segmentView) {
            return segmentView.startOffset;
        }

        @Override
        public void set(RingSegmentView segmentView, Float value) {
            segmentView.startOffset = value;
        }
    };

    public RingChart(Context context) {
        this(context, null);
    }

    public RingChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.n = v * getResources().getDisplayMetrics().density;
    }

    public void setLayoutMode(ChartMode mode) {
        this.u = mode;
    }

    public void setLabelColor(int color) {
        this.r = color;
    }

    public void setTextHeightRatio(float ratio) {
        this.s = ratio;
    }

    /** Replaces the segments: one RingSegmentView per label, laid out by the current mode. */
    public void setData(ChartData data) {
        removeAllViews();
        int index = 0;
        for (Map.Entry<String, Float> entry : data.values.entrySet()) {
            String label = entry.getKey();
            RingChartData segment = new RingChartData(entry.getValue(), data.colors.get(label), label);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            if (this.u == ChartMode.MODE_CONCENTRIC) {
                // Each further segment is a smaller ring inside the one before.
                int inset = Math.round(index * this.n * 2.5f);
                params.setMargins(inset, inset, inset, inset);
            }
            addView(new RingSegmentView(this, getContext(), segment), params);
            index++;
        }
    }

    /** Starts the loading animation: each segment turns once round, then keeps pulsing. */
    public void c() {
        for (int index = 0; index < getChildCount(); index++) {
            RingSegmentView segmentView = (RingSegmentView) getChildAt(index);
            ObjectAnimator animator = ObjectAnimator.ofFloat(segmentView, START_OFFSET, 0.0f, 360.0f);
            animator.setDuration(1000L);
            animator.addUpdateListener(new AnimationUpdateHandler(segmentView, 0));
            animator.addListener(new RepeatingAnimationListener(this, animator, index));
            this.animators.add(animator);
            animator.start();
        }
    }

    /** Stops the loading animation and shows each segment with its label. */
    public void d() {
        for (ObjectAnimator animator : this.animators) {
            // The listener goes first, or the end of the animation would start the pulse again.
            animator.removeAllListeners();
            animator.cancel();
        }
        this.animators.clear();
        for (int index = 0; index < getChildCount(); index++) {
            RingSegmentView segmentView = (RingSegmentView) getChildAt(index);
            segmentView.startOffset = 0.0f;
            segmentView.setShouldDrawLabel(true);
            // Takes up a label colour set after the segment was made.
            segmentView.initLabel();
            segmentView.invalidate();
        }
    }

    /** Each segment gets a square in the middle of the chart, so the rings are circles. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int spec = MeasureSpec.makeMeasureSpec(Math.max(0, size - params.leftMargin - params.rightMargin), MeasureSpec.EXACTLY);
            child.measure(spec, spec);
        }
    }
}
