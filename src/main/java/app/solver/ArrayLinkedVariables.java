/*
 * Stores one row's nonzero coefficients as a singly linked list threaded through the parallel
 * arrays variables, values and nextIndices, with head naming the first slot and -1 ending the
 * chain. add sums into an existing coefficient and unlinks it when the total falls within 0.001 of
 * zero, put overwrites or inserts, and remove unlinks and returns the coefficient. Each link or
 * unlink also updates the variable's usageInRowCount and calls its addToRow or removeFromRow,
 * keeping both sides in step. New entries take the slot after tail, else a freed slot, else the
 * arrays double.
 */
package app.solver;

import com.google.android.gms.internal.ads.Zp;

import java.util.Arrays;

import util.DateUtils;

/**
 * Coefficients of a row, kept as a linked list ordered by variable id and stored in parallel arrays.
 */
public final class ArrayLinkedVariables {
    public final ArrayRow row;
    /**
     * Number of linked entries; every walk below stops after size nodes even if nextIndices would
     * lead further.
     */
    public int size = 0;
    /**
     * Capacity the arrays are copied to when they grow; it starts at 8 and doubles, matching the
     * array length.
     */
    public int currentSize = 8;
    public int[] variables = new int[currentSize];
    public int[] nextIndices = new int[currentSize];
    public float[] values = new float[currentSize];
    public int head = -1;
    /**
     * Last slot handed out in sequence while full is false; once full, it instead points at a slot
     * freed by a removal, so the next insert can reuse it.
     */
    public int tail = -1;
    /**
     * Set when the sequential slots are used up; new entries must then come from a freed slot or
     * from growth.
     */
    public boolean full = false;
    /**
     * Its items array, cast to SolverVariable[], maps a variable id back to its object in clear,
     * getVariable and toString.
     */
    public final DateUtils system;

    public ArrayLinkedVariables(ArrayRow arrayRow, DateUtils dateUtils) {
        this.row = arrayRow;
        this.system = dateUtils;
    }

    public final void add(SolverVariable variable, float value, boolean removeFromDefinition) {
        // Coefficients with magnitude below 0.001 are ignored entirely, so add(v, 0.0005) changes
        // nothing.
        if (!(value > -0.001f && value < 0.001f)) {
            int current;
            int previous;
            // Empty list: slot 0 becomes the only node and tail advances from -1 to 0.
            if (head == -1) {
                head = 0;
                values[head] = value;
                variables[head] = variable.id;
                nextIndices[head] = -1;
                variable.usageInRowCount++;
                variable.addToRow(row);
                size++;
                if (!full) {
                    tail++;
                    if (tail >= variables.length) {
                        full = true;
                        tail = variables.length - 1;
                    }
                }
                return;
            }
            // previous ends as the last visited node with a smaller id, so a new node lands after
            // it and ahead of larger ids; it stays -1 when every id is larger, making the new node
            // the head.
            previous = -1;
            current = head;
            int counter = 0;
            while (current != -1 && counter < size) {
                if (variables[current] == variable.id) {
                    values[current] = values[current] + value;
                    // The sum is snapped to exactly zero when tiny, e.g. 0.5 + -0.4995 = 0.0005
                    // becomes 0 and the entry is unlinked below.
                    if (values[current] > -0.001f && values[current] < 0.001f) {
                        value = 0.0f;
                    } else {
                        value = values[current];
                    }
                    values[current] = value;
                    if (value == 0.0f) {
                        if (current == head) {
                            head = nextIndices[current];
                        } else {
                            nextIndices[previous] = nextIndices[current];
                        }
                        if (removeFromDefinition) {
                            variable.removeFromRow(row);
                        }
                        // Pointing tail at the unlinked slot lets the next insert consider it when
                        // no sequential slots remain.
                        if (full) {
                            tail = current;
                        }
                        variable.usageInRowCount--;
                        size--;
                    }
                    return;
                }
                if (variables[current] < variable.id) {
                    previous = current;
                }
                current = nextIndices[current];
                counter++;
            }
            // Slot choice: the one after tail while not full; when full, tail itself if it holds
            // the -1 id of a removed entry; otherwise a scan for any -1 id while size is below
            // capacity; failing all of these, growth.
            int currentAvailable = tail + 1;
            if (full) {
                if (variables[tail] != -1) {
                    current = variables.length;
                } else {
                    current = tail;
                }
            } else {
                current = currentAvailable;
            }
            if (current >= variables.length && size < variables.length) {
                for (int i = 0; i < variables.length; i++) {
                    if (variables[i] == -1) {
                        current = i;
                        break;
                    }
                }
            }
            // Growth: with 8 slots all taken, capacity becomes 16, the copies keep indices 0 to 7,
            // the new node goes to index 8 and tail is set to 7, then becomes 8 after the
            // increment below.
            if (current >= variables.length) {
                current = variables.length;
                currentSize *= 2;
                full = false;
                tail = current - 1;
                values = Arrays.copyOf(values, currentSize);
                variables = Arrays.copyOf(variables, currentSize);
                nextIndices = Arrays.copyOf(nextIndices, currentSize);
            }
            variables[current] = variable.id;
            values[current] = value;
            if (previous != -1) {
                nextIndices[current] = nextIndices[previous];
                nextIndices[previous] = current;
            } else {
                nextIndices[current] = head;
                head = current;
            }
            variable.usageInRowCount++;
            variable.addToRow(row);
            size++;
            // full is recomputed only from tail here, so after growth it stays false until tail
            // reaches the new end.
            if (!full) {
                tail++;
            }
            if (tail >= variables.length) {
                full = true;
                tail = variables.length - 1;
            }
        }
    }

    /**
     * Tells each listed variable it left this row through removeFromRow, then empties the list by
     * resetting head, tail, full and size; usageInRowCount is not changed and array contents are
     * left for later inserts to overwrite.
     */
    public final void clear() {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            // An id whose items entry is null is skipped rather than dereferenced.
            SolverVariable variable = ((SolverVariable[]) this.system.items)[variables[current]];
            if (variable != null) {
                variable.removeFromRow(row);
            }
            current = nextIndices[current];
            counter++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Returns 0 when the variable is absent, the same value a zero coefficient would give.
     */
    public final float get(SolverVariable variable) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (variables[current] == variable.id) {
                return values[current];
            }
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }

    public final int size() {
        return this.size;
    }

    /**
     * Position counts nodes from head along the list, not array slots; each call walks up to
     * nodeAt nodes, and an out-of-range position gives null.
     */
    public final SolverVariable getVariable(int nodeAt) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (counter == nodeAt) {
                return ((SolverVariable[]) this.system.items)[variables[current]];
            }
            current = nextIndices[current];
            counter++;
        }
        return null;
    }

    /**
     * Same walk as getVariable; an out-of-range position gives 0.
     */
    public final float getValueFor(int nodeAt) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (counter == nodeAt) {
                return values[current];
            }
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }

    /**
     * Unlike add, an existing coefficient is replaced rather than summed, and only an exact 0
     * removes the entry; tiny nonzero values are stored.
     */
    public final void put(SolverVariable solverVariable, float value) {
        if (value == 0.0f) {
            remove(solverVariable, true);
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = value;
            variables[head] = solverVariable.id;
            nextIndices[head] = -1;
            solverVariable.usageInRowCount++;
            solverVariable.addToRow(row);
            size++;
            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int counter = 0; current != -1 && counter < size; counter++) {
            // Overwriting leaves usageInRowCount and the row record alone, since the variable is
            // already counted in this row.
            if (variables[current] == solverVariable.id) {
                values[current] = value;
                return;
            } else {
                if (variables[current] < solverVariable.id) {
                    previous = current;
                }
                current = nextIndices[current];
            }
        }
        current = tail + 1;
        if (full) {
            if (variables[tail] != -1) {
                current = variables.length;
            } else {
                current = tail;
            }
        }
        if (current >= variables.length && size < variables.length) {
            for (int i = 0; i < variables.length; i++) {
                if (variables[i] == -1) {
                    current = i;
                    break;
                }
            }
        }
        if (current >= variables.length) {
            current = variables.length;
            currentSize *= 2;
            full = false;
            tail = current - 1;
            values = Arrays.copyOf(values, currentSize);
            variables = Arrays.copyOf(variables, currentSize);
            nextIndices = Arrays.copyOf(nextIndices, currentSize);
        }
        variables[current] = solverVariable.id;
        values[current] = value;
        if (previous != -1) {
            nextIndices[current] = nextIndices[previous];
            nextIndices[previous] = current;
        } else {
            nextIndices[current] = head;
            head = current;
        }
        solverVariable.usageInRowCount++;
        solverVariable.addToRow(row);
        size++;
        if (!full) {
            tail++;
        }
        // Unlike add, put also marks the list full once size reaches capacity, even when tail has
        // not reached the end.
        if (size >= variables.length) {
            full = true;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    /**
     * Unlinks the variable and returns its coefficient, or 0 when it is absent or the list is
     * empty. Its id slot is set to -1, which is what the free-slot scans in add and put look for.
     */
    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        if (head == -1) {
            return 0;
        }
        int current = head;
        int previous = -1;
        int counter = 0;
        // Here previous follows every visited node, since unlinking needs the exact predecessor.
        while (current != -1 && counter < size) {
            if (variables[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(row);
                }
                variable.usageInRowCount--;
                size--;
                variables[current] = -1;
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }

    @Override
    public final String toString() {
        // Builds one segment per node in list order, giving the coefficient and the variable found
        // by id in items.
        int current = head;
        String toString = "";
        int counter = 0;
        while (current != -1 && counter < size) {
            toString = Zp.d(toString, " -> ");
            toString = toString + values[current] + " : ";
            toString = toString + ((SolverVariable[]) system.items)[variables[current]];
            current = nextIndices[current];
            counter++;
        }
        return toString;
    }
}
