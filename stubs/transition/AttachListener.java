// Compile-only stand-in for the attach and pre-draw listener TransitionManager registers, used only by code that the app never runs.
package transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public Transition transition;
    public ViewGroup viewGroup;

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public boolean onPreDraw() {
        return true;
    }
}
