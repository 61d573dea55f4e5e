// Compile-only stand-in for h3.n_2 (a label whose view fades), used only by code that the app never runs.
package h3;

import android.view.View;

public class n_2 {
    public View d;
}
