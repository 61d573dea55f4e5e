// Compile-only stand-in for g2.d_2 (an API exception), used only by code that the app never runs.
package g2;

public class d_2 extends Exception {
    public Info i;

    /** The status the exception carries; i is its code. */
    public static class Info {
        public int i;
    }
}
