// Compile-only stand-in for k4.b_2 as ObjectWrapper uses it (proxy and navigation helpers); the live code's k4.b_2.q is the canonical-name lookup, used only by code that the app never runs.
package k4;

public class b_2 {
    public static Object b(Class type, Object handler) {
        return null;
    }

    public static i0.B_2.Destination p(i0.B_2.Graph graph) {
        return null;
    }
}
