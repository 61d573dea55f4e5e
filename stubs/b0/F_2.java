// Compile-only stand-in for b0.F_2 (a launched-fragment record), used only by code that the app never runs.
package b0;

public class F_2 {
    public String i;
    public int j;
}
