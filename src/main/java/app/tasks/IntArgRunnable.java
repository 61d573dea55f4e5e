/*
 * Defers one int-taking call to run(): taskId 0 passes intArg to i on the target cast to b_2, and
 * any other id casts the target to SideSheetBehavior and calls setState(intArg) when it is
 * non-null.
 */
package app.tasks;

import F.b_2;


import com.google.android.material.sidesheet.SideSheetBehavior;

public final class IntArgRunnable implements Runnable {
    public final int taskId;
    public final int intArg;
    public final Object target;

    /**
     * Parameters come as intArg, taskId, target, so callers must not follow the field order.
     */
    public IntArgRunnable(int intArg, int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
        this.intArg = intArg;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((b_2) this.target).i(intArg);
                break;
            default:
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                Object view = behavior; // viewRef is private: setState below checks the view itself
                if (view != null) {
                    behavior.setState(intArg);
                }
                break;
        }
    }
}
