// Compile-only stand-in for m.j_2 (a menu callback interface ObjectWrapper implements), used only by code that the app never runs.
package m;

import android.view.MenuItem;

public interface j_2 {
    boolean f(l_2 menu, MenuItem item);

    void m(l_2 menu);
}
