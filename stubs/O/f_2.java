// Compile-only stand-in for O.f_2 (content info), used only by code that the app never runs.
package O;

public class f_2 {
    public f_2(e2.i compat) {
    }
}
