package history;

import android.view.View;

import com.brasadex.datausageeye.ui.history.HistoryFragment;

/** The history screen's arrow buttons: kind 0 shows the next period, 1 the previous one. */
public final class FabClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;
    public final int kind;

    public FabClickListener(HistoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            HistoryFragment.nextPeriod(fragment);
        } else {
            HistoryFragment.previousPeriod(fragment);
        }
        fragment.refreshChart();
    }
}
