// Compile-only stand-in for h.w_2 (an activity delegate's menu side), used only by code that the app never runs.
package h;

import android.view.Window;

public class w_2 {
    public Window t;

    public void r(m.l_2 menu) {
    }
}
