// Compile-only stand-in for W0.n_2 (an execution guard), used only by code that the app never runs.
package W0;

public class n_2 {
    public void a() {
    }
}
