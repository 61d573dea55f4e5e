// Stand-in for com.taosif7.android.ringchartlib.models.RingChartData of taosif7's Android-RingChart
// library (not served): one ring segment. The field names are the ones the tree's
// ringchart.RingSegmentView reads.
package com.taosif7.android.ringchartlib.models;

public final class RingChartData {
    /** Share of the full circle, 0..1. */
    public final float i;
    /** Arc colour. */
    public final int j;
    /** Label drawn in the middle of the ring. */
    public final String k;

    public RingChartData(float value, int color, String label) {
        this.i = value;
        this.j = color;
        this.k = label;
    }
}
