package app.formatting;

/** Text of the period limit row in settings. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * The stored byte limit in its stored unit: "MB" divides by 2^20, any other unit by 2^30, with
     * integer division as in the limit dialog (5368709120 bytes in "GB" gives "5 GB").
     */
    public static String format(long bytes, String unit) {
        return bytes / (unit.equals("MB") ? 1024L * 1024L : 1024L * 1024L * 1024L) + " " + unit;
    }
}
