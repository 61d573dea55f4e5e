// Compile-only stand-in for androidx.work.impl.WorkDatabase_Impl (WorkManager, not served), used only by code that the app never runs.
package androidx.work.impl;

public class WorkDatabase_Impl {
}
