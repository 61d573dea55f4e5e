// Compile-only stand-in for the bundle receiver that BinderStub's default kind calls, used only by code that the app never runs.
package bundles;

import android.os.Bundle;

public interface BundleCallback {
    void handleBundle(Bundle extras);
}
