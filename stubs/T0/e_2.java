// Compile-only stand-in for T0.e_2 (a constraint tracker), used only by code that the app never runs.
package T0;

public class e_2 {
    public Object e;
}
