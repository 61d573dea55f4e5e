// Compile-only stand-in for m.D_2 (a submenu builder), used only by code that the app never runs.
package m;

public abstract class D_2 extends l_2 {
    public l_2 z;
    public Item A;

    /** The menu item the submenu hangs from; a is its id. */
    public static class Item {
        public int a;
    }
}
