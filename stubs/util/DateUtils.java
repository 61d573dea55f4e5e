// Compile-only stand-in for util.DateUtils (the solver's variable cache, not a date helper), used only by code no job reaches.
package util;

public class DateUtils {
    public Object items;
}
