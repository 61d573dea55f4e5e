// Compile-only stand-in for the linear system that ArrayRow updates, used only by code no job reaches.
package app.solver;

public class LinearSystem {
    public boolean hasSimpleDefinition;

    public SolverVariable createErrorVariable(int sign) {
        return null;
    }
}
