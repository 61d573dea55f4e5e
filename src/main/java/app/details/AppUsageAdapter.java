/*
 * Adapts the public items list to rows of the apps list, reading items directly by position. Each
 * row gets the label or package name, the usage formatted by formatBytes, the app icon and a click
 * listener built from the item and its holder. This class reports no changes to items on its own.
 */
package app.details;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brasadex.datausageeye.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The apps list: one row per AppUsageItem; tapping a row opens the app's details.
 */
public final class AppUsageAdapter extends RecyclerView.Adapter<AppUsageHolder> {
    public ArrayList<AppUsageItem> items = new ArrayList<>();

    /** Bytes as MB with one decimal, or as GB above 1024 MB. */
    public static String formatBytes(Context context, long bytes) {
        // A new DecimalFormat is made per call, and its decimal separator follows the default
        // locale.
        DecimalFormat numberFormat = new DecimalFormat("0.0");
        // This divides by 2^20, so 1048576 bytes give "1.0". Because the test is strictly greater,
        // exactly 1024 MB still shows as "1024.0" in MB.
        double megabytes = bytes / 1048576.0d;
        if (megabytes > 1024.0d) {
            return numberFormat.format(megabytes / 1024.0d) + " " + context.getString(R.string.gbunit);
        }
        return numberFormat.format(megabytes) + " " + context.getString(R.string.mbunit);
    }

    @Override
    public AppUsageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_usage, parent, false);
        return new AppUsageHolder(view);
    }

    @Override
    public void onBindViewHolder(AppUsageHolder holder, int position) {
        AppUsageItem item = this.items.get(position);
        // An item whose label lookup failed shows its package name.
        holder.label.setText(item.label != null ? item.label : item.packageName);
        holder.usage.setText(formatBytes(holder.context, item.bytes));
        try {
            // A package that is no longer installed gets no icon instead of failing the bind.
            holder.icon.setImageDrawable(holder.context.getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new AppDetailsClickListener(item, holder));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
