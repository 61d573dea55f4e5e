// Compile-only stand-in for androidx.work.ListenableWorker (WorkManager, not served), used only by code that the app never runs.
package androidx.work;

public class ListenableWorker {
    public o3.a_2 getForegroundInfoAsync() {
        return null;
    }
}
