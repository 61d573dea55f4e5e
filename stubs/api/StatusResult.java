// Compile-only stand-in for the status result interface ResultWithList implements, used only by code that the app never runs.
package api;

import com.google.android.gms.common.api.Status;

public interface StatusResult {
    Status getStatus();
}
