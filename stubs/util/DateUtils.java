// Compile-only stand-in for util.DateUtils (the solver's variable cache, not a date helper), used only by code that the app never runs.
package util;

public class DateUtils {
    public Object items;
}
