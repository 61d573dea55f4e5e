// Compile-only stand-in for v0.B_2 (a layout manager), used only by code that the app never runs.
package v0;

import android.view.View;

public class B_2 {
    public int o;

    public int D() {
        return 0;
    }

    public int G() {
        return 0;
    }

    public View u(int index) {
        return null;
    }
}
