package app.formatting;

/** Text of the period limit row in settings. */
public final class LimitFormatter {
    private LimitFormatter() {
    }

    /**
     * The byte limit in whole GB from 1 GB up, else in whole MB, truncated as in the limit dialog
     * (5368709120 bytes gives "5 GB", 2097152 bytes "2 MB").
     */
    public static String format(long bytes) {
        long gigabyte = 1024L * 1024L * 1024L;
        return bytes >= gigabyte ? bytes / gigabyte + " GB" : bytes / (1024L * 1024L) + " MB";
    }
}
