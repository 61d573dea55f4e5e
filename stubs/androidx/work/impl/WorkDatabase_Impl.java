// Compile-only stand-in for androidx.work.impl.WorkDatabase_Impl (WorkManager, not served), used only by code no job reaches.
package androidx.work.impl;

public class WorkDatabase_Impl {
}
