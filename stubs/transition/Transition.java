// Compile-only stand-in for the transition that TransitionManager runs, used only by code that the app never runs.
package transition;

import android.view.ViewGroup;

public class Transition implements Cloneable {
    @Override
    public Transition clone() {
        return null;
    }

    public void w(ViewGroup sceneRoot) {
    }

    public void h(ViewGroup sceneRoot, boolean start) {
    }
}
