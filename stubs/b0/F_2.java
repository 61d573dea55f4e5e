// Compile-only stand-in for b0.F_2 (a launched-fragment record), used only by code no job reaches.
package b0;

public class F_2 {
    public String i;
    public int j;
}
