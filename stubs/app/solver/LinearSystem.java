// Compile-only stand-in for the linear system that ArrayRow updates, used only by code that the app never runs.
package app.solver;

public class LinearSystem {
    public boolean hasSimpleDefinition;

    public SolverVariable createErrorVariable(int sign) {
        return null;
    }
}
