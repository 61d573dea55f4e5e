/*
 * Represents one row as an optional pivot variable, a float constant and a coefficient list held
 * in an ArrayLinkedVariables bound back to this row; toString prints it as pivot = constant
 * followed by terms. Builder methods fill three coefficients and the constant, pickPivotIndex
 * picks an entering variable, pivot makes that variable the row's subject and rescales the rest,
 * and removeVariable and updateFromRow fold fixed values or another row's definition into this
 * one. Those last two flag the row simple and set system.hasSimpleDefinition when the list
 * empties.
 */
package app.solver;

import com.google.android.gms.internal.ads.Zp;

import java.util.ArrayList;

import util.DateUtils;

public class ArrayRow {
    public final ArrayLinkedVariables linkedVariables;
    public final ArrayList variables = new ArrayList();
    public SolverVariable pivotVariable = null;
    public float constant = 0.0f;
    public boolean isSimple = false;

    public ArrayRow(DateUtils dateUtils) {
        linkedVariables = new ArrayLinkedVariables(this, dateUtils);
    }

    /**
     * Calls createErrorVariable twice with the same sign; the first result gets coefficient 1, the
     * second -1.
     */
    public final void addSingleError(LinearSystem system, int sign) {
        linkedVariables.put(system.createErrorVariable(sign), 1);
        linkedVariables.put(system.createErrorVariable(sign), -1);
    }

    /**
     * The sign of margin picks the coefficient signs and its magnitude becomes the constant:
     * margin 5 gives constant 5 with A -1, B 1, C 1; margin -5 gives constant 5 with A 1, B -1, C
     * -1. A margin of 0 leaves constant as it was and uses the first sign pattern.
     */
    public final void createRowEquals(SolverVariable variableA, SolverVariable variableB,
            SolverVariable variableC, int margin) {
        boolean ok = false;

        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                ok = true;
            }
            constant = margin;
        }
        if (!ok) {
            linkedVariables.put(variableA, -1);
            linkedVariables.put(variableB, 1);
            linkedVariables.put(variableC, 1);
        } else {
            linkedVariables.put(variableA, 1);
            linkedVariables.put(variableB, -1);
            linkedVariables.put(variableC, -1);
        }
    }

    /**
     * Same scheme as createRowEquals except that C takes the sign of A: margin 5 gives A -1, B 1,
     * C -1.
     */
    public final void createRowLowerThan(SolverVariable variableA, SolverVariable variableB,
            SolverVariable variableC, int margin) {
        boolean ok = false;

        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                ok = true;
            }
            constant = margin;
        }
        if (!ok) {
            linkedVariables.put(variableA, -1);
            linkedVariables.put(variableB, 1);
            linkedVariables.put(variableC, -1);
        } else {
            linkedVariables.put(variableA, 1);
            linkedVariables.put(variableB, -1);
            linkedVariables.put(variableC, 1);
        }
    }

    public SolverVariable pickPivot (boolean[] avoid) {
        return pickPivotIndex(avoid, null);
    }

    public boolean isEmpty () {
        return (pivotVariable == null) && (constant == 0.0) && (linkedVariables.size() == 0);
    }

    /**
     * Only negative coefficients are candidates; avoid is indexed by variable id and exclude is
     * skipped. The strict comparison keeps the first of equal values, and null comes back when
     * nothing qualifies. E.g. y at -2 of type 3, z at -5 of type 2 and w at -3 of type 4 yield w.
     */
    public final SolverVariable pickPivotIndex(boolean[] avoid, SolverVariable exclude) {
        float minValue = 0.0f;
        SolverVariable pivot = null;
        int k = linkedVariables.size();
        for (int i = 0; i < k; i++) {
            float value = linkedVariables.getValueFor(i);
            if (value < 0) {
                SolverVariable v = linkedVariables.getVariable(i);
                if (avoid != null && avoid[v.id]) {
                    continue;
                }
                if (v == exclude) {
                    continue;
                }
                // only variables of type 3 or 4 can become the pivot; the most negative coefficient wins
                if ((v.type == 3 || v.type == 4) && value < minValue) {
                    minValue = value;
                    pivot = v;
                }
            }
        }
        return pivot;
    }

    /**
     * A current pivot goes back into the list with coefficient -1 and loses its definitionId. v's
     * coefficient is then removed and negated, and the constant and every remaining coefficient
     * are divided by it: with v at -2, constant 6 and w at 4, the result is constant 3 and w at 2.
     */
    public final void pivot(SolverVariable v) {
        if (pivotVariable != null) {
            linkedVariables.put(pivotVariable, -1);
            pivotVariable.definitionId = -1;
            pivotVariable = null;
        }
        float pivotCoeff = linkedVariables.remove(v, true) * -1;
        pivotVariable = v;
        // A divisor of exactly 1 needs no rescaling.
        if (pivotCoeff == 1) {
            return;
        }
        constant /= pivotCoeff;
        int current = linkedVariables.head;
        int counter = 0;
        while (current != -1 && counter < linkedVariables.size) {
            linkedVariables.values[current] /= pivotCoeff;
            current = linkedVariables.nextIndices[current];
            counter++;
        }
    }

    /**
     * Only acts on a variable with a fixed value: its value times its coefficient moves into the
     * constant, e.g. fixedValue 10 at coefficient -2 adds -20. An absent variable contributes 0.
     */
    public final void removeVariable(final LinearSystem system, SolverVariable v, boolean removeFromDefinition) {
        if (v == null || !v.hasFixedValue) {
            return;
        }
        float value = linkedVariables.get(v);
        constant += (v.fixedValue * value);
        linkedVariables.remove(v, removeFromDefinition);
        if (removeFromDefinition) {
            v.removeFromRow(this);
        }
        if (linkedVariables.size() == 0) {
            isSimple = true;
            system.hasSimpleDefinition = true;
        }
    }

    /**
     * Replaces this row's term for rowV's pivot with rowV's terms and constant, each scaled by
     * that term's coefficient: with 2 on the pivot, rowV's constant 3 and terms y 1, z -1 add 6 to
     * the constant, 2 on y and -2 on z. add sums into existing terms and drops any that cancel.
     */
    public void updateFromRow(final LinearSystem system, ArrayRow rowV, boolean removeFromDefinition) {
        float amount = linkedVariables.get(rowV.pivotVariable);
        linkedVariables.remove(rowV.pivotVariable, removeFromDefinition);
        ArrayLinkedVariables definition = rowV.linkedVariables;
        int k = definition.size();
        for (int i = 0; i < k; i++) {
            SolverVariable v = definition.getVariable(i);
            float value = definition.get(v) * amount;
            linkedVariables.add(v, value, removeFromDefinition);
        }
        constant += (rowV.constant * amount);
        if (removeFromDefinition) {
            rowV.pivotVariable.removeFromRow(this);
        }
        // Unlike removeVariable, an emptied row counts as simple here only when it has a pivot.
        if (pivotVariable != null && linkedVariables.size() == 0) {
            isSimple = true;
            system.hasSimpleDefinition = true;
        }
    }

    @Override
    public String toString() {
        String s = "";
        if (pivotVariable == null) {
            s += "0";
        } else {
            s += pivotVariable;
        }
        s = Zp.d(s, " = ");
        boolean addedVariable = false;
        if (constant != 0) {
            s += constant;
            addedVariable = true;
        }
        int k = linkedVariables.size();
        for (int i = 0; i < k; i++) {
            SolverVariable v = linkedVariables.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = linkedVariables.getValueFor(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();
            if (!addedVariable) {
                if (amount < 0) {
                    s = Zp.d(s, "- ");
                    amount *= -1;
                }
            } else {
                s = Zp.d(s, (amount > 0) ? " + " : " - ");
                amount = Math.abs(amount);
            }
            if (amount == 1) {
                s = Zp.d(s, name);
            } else {
                s += amount + " " + name;
            }

            addedVariable = true;
        }

        if (!addedVariable) {
            s = Zp.d(s, "0.0");
        }
        return s;
    }

}
