// Compile-only stand-in for b0.B_2 (a fragment manager's menu provider), used only by code that the app never runs.
package b0;

public class B_2 {
    public J a;
}
