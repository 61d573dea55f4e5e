// Compile-only stand-in for S0.c_2 (a constraint listener), used only by code that the app never runs.
package S0;

public interface c_2 {
    void a(Object value);
}
