// Compile-only stand-in for r.e_2 (an array map), used only by code that the app never runs.
package r;

public class e_2 {
    public e_2(int capacity) {
    }

    public Object get(Object key) {
        return null;
    }
}
