package app.netusage.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brasadex.datausageeye.ui.history.HistoryFragment;

/**
 * Pages a chart screen by horizontal swipes: right to left shows the next period (history) or day
 * (hourly), left to right the previous one. Kind 0 sits on the chart itself and never consumes the
 * touch, so taps still reach the chart; kind 1 sits on the screen around it.
 */
public final class ChartTouchListener implements View.OnTouchListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    public final Object fragment;
    public final int kind;
    private final GestureDetector detector;

    public ChartTouchListener(Object fragment, Context context, int kind) {
        this.fragment = fragment;
        this.kind = kind;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                page(dx < 0);
                return true;
            }
        });
    }

    private void page(boolean next) {
        if (fragment instanceof HistoryFragment) {
            HistoryFragment history = (HistoryFragment) fragment;
            if (next) HistoryFragment.nextPeriod(history);
            else HistoryFragment.previousPeriod(history);
            history.refreshChart();
        } else {
            HourlyFragment hourly = (HourlyFragment) fragment;
            if (next) HourlyFragment.nextDay(hourly);
            else HourlyFragment.previousDay(hourly);
            hourly.updateVisibility();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        return kind != 0 && handled;
    }
}
