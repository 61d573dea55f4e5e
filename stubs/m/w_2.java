// Compile-only stand-in for m.w_2 (a menu presenter callback interface ObjectWrapper implements), used only by code that the app never runs.
package m;

public interface w_2 {
    void a(l_2 menu, boolean allMenusAreClosing);

    boolean n(l_2 menu);
}
