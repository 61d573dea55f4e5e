package app.netusage.ui;

import com.brasadex.datausageeye.ui.apps.AppsFragment;
import com.brasadex.datausageeye.ui.history.HistoryFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Reloads a screen when its tab changes: kind 0 the hourly chart, 1 the apps list, 2 the history
 * chart.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public TabSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (kind) {
            case 0:
                ((HourlyFragment) target).updateVisibility();
                break;
            case 1:
                ((AppsFragment) target).loadAppData();
                break;
            // Every kind other than 0 and 1 is treated as the history chart. The target must be of
            // the type its kind casts to, or the cast throws.
            default:
                ((HistoryFragment) target).refreshChart();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the tab that is already selected reloads nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
