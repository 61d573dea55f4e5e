// Compile-only stand-in for m.l_2 (a menu builder), used only by code that the app never runs.
package m;

import android.view.Menu;

public abstract class l_2 implements Menu {
    public l_2 k() {
        return null;
    }

    public void c(boolean closeAllMenus) {
    }
}
