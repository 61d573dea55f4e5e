// Compile-only stand-in for V0.b_2 (built from the work database), used only by code that the app never runs.
package V0;

public class b_2 {
    public b_2(Object database, int kind) {
    }
}
