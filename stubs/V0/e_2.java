// Compile-only stand-in for V0.e_2 (an app-set-id client), used only by code that the app never runs.
package V0;

public class e_2 {
    public Object j;
}
