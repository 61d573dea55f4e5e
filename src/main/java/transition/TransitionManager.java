/*
 * Starts a transition on a view group unless that group is already in the pending list. It
 * prepares a clone of the given or default transition and passes the group to w on each transition
 * already running there. It then registers one listener for attach-state and pre-draw callbacks.
 * Running transitions are kept per thread in a map held only through a weak reference.
 */
package transition;

import android.view.ViewGroup;
import androidx.transition.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import r.e_2;

public abstract class TransitionManager {
    public static final AutoTransition sDefaultTransition = new AutoTransition();
    public static final ThreadLocal<WeakReference<e_2>> sRunningTransitions = new ThreadLocal<>();
    public static final ArrayList<ViewGroup> sPendingTransitions = new ArrayList<>();

    public static void beginTransition(ViewGroup view, Transition transition) {
        // Groups that are already pending or not yet laid out are ignored, so repeated calls while
        // a group is pending start nothing new.
        if (!sPendingTransitions.contains(view) && view.isLaidOut()) {
            sPendingTransitions.add(view);
            if (transition == null) {
                transition = sDefaultTransition;
            }
            Transition transition2 = transition.clone();
            e_2 runningTransitions = getRunningTransitions();
            ArrayList<Transition> previousRuns = (ArrayList<Transition>) runningTransitions.get(view);
            if (previousRuns != null && previousRuns.size() > 0) {
                for (Transition runningTransition : previousRuns) {
                    runningTransition.w(view);
                }
            }
            transition2.h(view, true);
            // any scene already tagged on the view is rejected
            if (view.getTag(R.id.transition_current_scene) != null) {
                throw new ClassCastException();
            }
            view.setTag(R.id.transition_current_scene, null);
            AttachListener attachListener = new AttachListener();
            attachListener.transition = transition2;
            attachListener.viewGroup = view;
            // The same listener object is registered for both attach-state changes and pre-draw
            // callbacks on the group.
            view.addOnAttachStateChangeListener(attachListener);
            view.getViewTreeObserver().addOnPreDrawListener(attachListener);
        }
    }

    /**
     * Returns this thread's map, creating and storing a new one when none was set or the weakly
     * held map has been collected.
     */
    public static e_2 getRunningTransitions() {
        WeakReference<e_2> runningTransitions = sRunningTransitions.get();
        if (runningTransitions != null) {
            e_2 transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        e_2 map = new e_2(0);
        sRunningTransitions.set(new WeakReference<>(map));
        return map;
    }
}
