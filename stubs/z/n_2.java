// Compile-only stand-in for z.n_2 (a constraint set), used only by code that the app never runs.
package z;

import androidx.constraintlayout.widget.ConstraintLayout;

public class n_2 {
    public void b(ConstraintLayout layout) {
    }
}
