// Compile-only stand-in for e2.i (a content-info wrapper), used only by code that the app never runs.
package e2;

import android.view.ContentInfo;

public class i {
    public i(ContentInfo info) {
    }
}
