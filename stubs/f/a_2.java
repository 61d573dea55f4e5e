// Compile-only stand-in for f.a_2 (a holder of the application context), used only by code that the app never runs.
package f;

public class a_2 {
    public Object i;
}
