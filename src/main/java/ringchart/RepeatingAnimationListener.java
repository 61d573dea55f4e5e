/*
 * When a segment's animator ends, reconfigures that same animator as an endless one-second pulse
 * that rises and falls back, then restarts it.
 */
package ringchart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.taosif7.android.ringchartlib.RingChart;

public final class RepeatingAnimationListener extends AnimatorListenerAdapter {
    public final RingChart chart;
    public final ObjectAnimator animator;
    public final int segmentIndex;

    public RepeatingAnimationListener(RingChart chart, ObjectAnimator animator, int segmentIndex) {
        this.chart = chart;
        this.animator = animator;
        this.segmentIndex = segmentIndex;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Removing listeners first stops this callback from rearming the animator again whenever
        // the pulse is later ended.
        this.animator.removeAllListeners();
        if (this.chart.u == ChartMode.MODE_OVERLAP) {
            int index = this.segmentIndex;
            // Example: segment 2 pulses 3 to 20 and back to 3, so each higher index peaks 5
            // higher.
            this.animator.setFloatValues(index + 1.0f, (index * 5) + 10.0f, index + 1.0f);
        } else {
            this.animator.setFloatValues(1.0f, 25.0f, 1.0f);
        }
        // The pulse loops until cancelled.
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setDuration(1000L);
        this.animator.start();
    }
}
