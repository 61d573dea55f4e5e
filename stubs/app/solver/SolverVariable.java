// Compile-only stand-in for the solver variable of ArrayRow and ArrayLinkedVariables, used only by code that the app never runs.
package app.solver;

public class SolverVariable {
    public int id;
    public int usageInRowCount;
    public int type;
    public int definitionId;
    public boolean hasFixedValue;
    public float fixedValue;

    public void addToRow(ArrayRow row) {
    }

    public void removeFromRow(ArrayRow row) {
    }
}
