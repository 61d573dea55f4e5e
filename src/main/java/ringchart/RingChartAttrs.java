/*
 * Holds a shared, fixed two-entry attribute array as one constant.
 */
package ringchart;

public abstract class RingChartAttrs {
    public static final int[] attrs = {2130968576, 2130968577};
}
