package app.details;

/**
 * One app's traffic on the apps screen.
 */
public final class AppUsageItem {
    public String packageName;
    public long bytes;
    /** Network type: 0 mobile, 1 Wi-Fi. */
    public int networkType;
    public String label;
}
