package app.details;

import java.util.Comparator;

/**
 * Orders apps by usage, largest first. The constructor argument is not used.
 */
public final class AppUsageComparator implements Comparator<AppUsageItem> {

    public AppUsageComparator(int tag) {
    }

    @Override
    public final int compare(AppUsageItem first, AppUsageItem second) {
        return Long.compare(second.bytes, first.bytes);
    }
}
