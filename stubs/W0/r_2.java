// Compile-only stand-in for W0.r_2 (a foreground-info task of a worker), used only by code that the app never runs.
package W0;

import androidx.work.ListenableWorker;

public class r_2 {
    public X0.k_2 i;
    public ListenableWorker l;
}
