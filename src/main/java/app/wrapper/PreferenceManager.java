package app.wrapper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the private "preference" file. The second constructor argument is
 * not used.
 */
public final class PreferenceManager {
    public static final String PREFERENCE_KEY_PLAN_DATA_LIMIT_UNIT = "period.limit.unit";

    public Context context;
    public SharedPreferences preferences;

    public PreferenceManager(Context context, int tag) {
        this.context = context;
        this.preferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    /** The plan's monthly limit in bytes; 0 stands for an unlimited plan. */
    public long getPeriodLimit() {
        return preferences.getLong("period.limit", 0L);
    }

    public void setDataLimit(long bytes) {
        preferences.edit().putLong("period.limit", bytes).apply();
    }

    /** Day of month (1..31) on which the billing period starts. */
    public int getStartDay() {
        return preferences.getInt("period.start", 1);
    }

    public void setConfig(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
