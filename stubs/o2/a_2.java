// Compile-only stand-in for o2.a_2 (navigation helpers), used only by code that the app never runs.
package o2;

public class a_2 {
    public static boolean E(i0.B_2.Destination destination, int destinationId) {
        return false;
    }
}
