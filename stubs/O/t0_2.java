// Compile-only stand-in for O.t0_2 (window insets), used only by code that the app never runs.
package O;

public class t0_2 {
    public Impl a;

    /** The insets implementation behind field a. */
    public static class Impl {
        public Insets f(int typeMask) {
            return null;
        }
    }

    /** One set of insets; b is the top. */
    public static class Insets {
        public int b;
    }
}
