// Compile-only stand-in for X0.k_2 (a settable future), used only by code that the app never runs.
package X0;

public class k_2 {
    public Object i_2;

    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    public boolean j(Object value) {
        return false;
    }

    public boolean l(o3.a_2 future) {
        return false;
    }
}
