/*
 * Holds one apps-list row's views, looked up once when the row is created, and the row's Context.
 * The adapter uses that Context for string resources and the package manager.
 */
package app.details;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasadex.datausageeye.R;

/**
 * One row of the apps list: icon, label and usage.
 */
public final class AppUsageHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ImageView icon;
    public final TextView label;
    public final TextView usage;

    public AppUsageHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.icon = itemView.findViewById(R.id.app_icon);
        this.label = itemView.findViewById(R.id.app_label);
        this.usage = itemView.findViewById(R.id.app_usage);
    }
}
