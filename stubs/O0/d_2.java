// Compile-only stand-in for O0.d_2 (a holder of the work launcher), used only by code that the app never runs.
package O0;

public class d_2 {
    public Object c;
}
