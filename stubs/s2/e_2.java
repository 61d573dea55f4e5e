// Compile-only stand-in for s2.e_2 as ObjectWrapper kind 7 uses it (an app-set-id client); the live code's s2.e_2 is ViewModelProvider, used only by code that the app never runs.
package s2;

public class e_2 {
    public C2.o_2 b() {
        return null;
    }
}
