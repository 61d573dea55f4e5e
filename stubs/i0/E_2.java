// Compile-only stand-in for i0.E_2 (navigation options), used only by code that the app never runs.
package i0;

public class E_2 {
    public E_2(boolean singleTop, boolean restoreState, int popUpTo, boolean popUpToSaveState, boolean popUpToInclusive,
            int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
    }
}
