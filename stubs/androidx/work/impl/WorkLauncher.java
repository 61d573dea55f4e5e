// Compile-only stand-in for androidx.work.impl.WorkLauncher (WorkManager, not served), the launcher MultiTaskRunnable case 3 stops work through, used only by code that the app never runs.
package androidx.work.impl;

public interface WorkLauncher {
    void stopWork(N0.m_2 token, int reason);
}
