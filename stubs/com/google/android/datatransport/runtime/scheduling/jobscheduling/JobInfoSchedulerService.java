// Compile-only stand-in for JobInfoSchedulerService (datatransport, not served), used only by code that the app never runs.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;

public class JobInfoSchedulerService {
    public void jobFinished(JobParameters params, boolean wantsReschedule) {
    }
}
