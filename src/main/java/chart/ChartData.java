package chart;

import java.util.Map;

/**
 * What a ring chart shows: each label's share of the ring (0..1) and its colour, keyed by the same
 * label. The third constructor argument is not used.
 */
public final class ChartData {
    public final Map<String, Float> values;
    public final Map<String, Integer> colors;

    public ChartData(Map<String, Float> values, Map<String, Integer> colors, int tag) {
        this.values = values;
        this.colors = colors;
    }
}
