/*
 * Serves a SettingsFragment both as a task completion listener and as a sink that saves dialog
 * results to its preferences. With kind 0, onComplete keeps a successful ReviewInfo on the
 * fragment or shows a failure toast; any other kind only shows a completion toast. The save
 * methods write the period start day, or the limit and its unit, then ask the fragment to refresh.
 */
package app.settings;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import app.wrapper.PreferenceManager;

import com.brasadex.datausageeye.ui.settings.SettingsFragment;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SettingsCallback<T> implements OnCompleteListener<T> {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsCallback(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Two editors are applied one after another, so the limit and the unit are stored as separate
     * asynchronous writes; refreshSettings runs after both apply calls.
     */
    public void savePeriodLimit(Long limit, String unit) {
        SettingsFragment fragment = this.fragment;
        SharedPreferences.Editor editor = fragment.preferenceManager.preferences.edit();
        editor.putLong("period.limit", limit);
        editor.apply();
        SharedPreferences.Editor editor2 = fragment.preferenceManager.preferences.edit();
        editor2.putString(PreferenceManager.PREFERENCE_KEY_PLAN_DATA_LIMIT_UNIT, unit);
        editor2.apply();
        fragment.refreshSettings();
    }

    /** Saves the day of month on which the period starts, then shows it. */
    public void savePeriodStart(int day) {
        SettingsFragment fragment = this.fragment;
        SharedPreferences.Editor editor = fragment.preferenceManager.preferences.edit();
        editor.putInt("period.start", day);
        editor.apply();
        fragment.refreshSettings();
    }

    @Override
    public void onComplete(Task<T> task) {
        switch (this.kind) {
            case 0: {
                SettingsFragment fragment = this.fragment;
                // A failed task leaves fragment.reviewInfo as it was.
                if (task.isSuccessful()) {
                    Object result = task.getResult();
                    fragment.reviewInfo = (ReviewInfo) result;
                    fragment.reviewInfo.toString();
                    Log.i("SettingsFragment", "getReviewInfo: 0");
                    return;
                }
                Toast.makeText(fragment.requireContext(), "In App ReviewFlow failed to start", Toast.LENGTH_LONG).show();
                return;
            }
            // Every kind other than 0 lands here whatever the task's outcome.
            default: {
                Toast.makeText(this.fragment.requireContext(), "In App Rating complete", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
