/*
 * Holds two constant int arrays as public static fields, with no behaviour of its own.
 */
package app.ui;

public abstract class StyleableIds {
    public static final int[] themeAttrs = {16843296, 2130969183, 2130969795, 2130969798, 2130969799, 2130969808, 2130969817, 2130969850};
    public static final int[] layoutAttrs = {2130969815};
}
