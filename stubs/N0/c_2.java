// Compile-only stand-in for N0.c_2 (a work-state listener), used only by code that the app never runs.
package N0;

public interface c_2 {
    void c(V0.j_2 id, boolean needsReschedule);
}
