// Compile-only stand-in for androidx.work.impl.workers.ConstraintTrackingWorker (WorkManager, not served), used only by code that the app never runs.
package androidx.work.impl.workers;

public class ConstraintTrackingWorker {
    public Object n;
    public boolean o;
    public X0.k_2 p;
}
