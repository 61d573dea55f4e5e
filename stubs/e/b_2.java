// Compile-only stand-in for e.b_2 (an activity-result callback interface ObjectWrapper implements), used only by code that the app never runs.
package e;

public interface b_2 {
    void h(Object result);
}
