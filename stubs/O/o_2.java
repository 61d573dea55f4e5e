// Compile-only stand-in for O.o_2 (a window-insets listener), used only by code that the app never runs.
package O;

import android.view.View;

public interface o_2 {
    t0_2 a(View v, t0_2 insets);
}
