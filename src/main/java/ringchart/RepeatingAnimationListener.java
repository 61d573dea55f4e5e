package ringchart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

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
    public final void onAnimationEnd(Animator openZipEntry) {
        super.onAnimationEnd(openZipEntry);
        this.animator.removeAllListeners();
        if (this.chart.u == ChartMode.MODE_OVERLAP) {
            ObjectAnimator bundleKeys = this.animator;
            int zipEntry = this.segmentIndex;
            // The pulse grows with the index, e.g. index 2 goes 3 to 20 to 3.
            bundleKeys.setFloatValues(zipEntry + 1.0f, (zipEntry * 5) + 10.0f, zipEntry + 1.0f);
        } else {
            this.animator.setFloatValues(1.0f, 25.0f, 1.0f);
        }
        // -1 is ValueAnimator.INFINITE, so the pulse loops until cancelled.
        this.animator.setRepeatCount(-1);
        this.animator.setDuration(1000L);
        this.animator.start();
    }
}
