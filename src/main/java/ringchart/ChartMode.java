/*
 * Chart layout modes; concentric mode also draws each segment's background track.
 */
package ringchart;

public enum ChartMode {
    MODE_OVERLAP,
    MODE_CONCENTRIC
}
