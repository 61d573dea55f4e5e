/*
 * Animator update listener that dispatches on a mode fixed at construction. Modes 0 and 1 redraw a
 * RingSegmentView target on every frame. Any other mode sets the alpha of the target's d field to
 * the current animated value.
 */
package ringchart;

import android.animation.ValueAnimator;

import com.taosif7.android.ringchartlib.RingChart;

import h3.j_2;
import h3.n_2;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    /**
     * The target must match the mode: a RingSegmentView for 0 and 1, a j_2 otherwise, or the cast
     * throws ClassCastException.
     */
    public AnimationUpdateHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                int m = RingChart.v;
                RingSegmentView segmentView = (RingSegmentView) this.target;
                segmentView.invalidate();
                return;
            case 1:
                int m2 = RingChart.v;
                RingSegmentView segmentView2 = (RingSegmentView) this.target;
                segmentView2.invalidate();
                return;
            default:
                n_2 lbl = (j_2) this.target;
                lbl.getClass();
                // The animator must produce Float values here, otherwise this cast throws.
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                lbl.d.setAlpha(value);
                return;
        }
    }
}
