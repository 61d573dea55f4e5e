/*
 * Holds a view with a map of captured values and a list of transitions. Equality, hashing and the
 * text dump use only the view and the map.
 */
package transition;

import android.view.View;

import com.google.android.gms.internal.ads.Zp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final HashMap values = new HashMap();
    public final ArrayList targetedTransitions = new ArrayList();
    public final View view;

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object anObject) {
        if (anObject instanceof TransitionValues) {
            TransitionValues other = (TransitionValues) anObject;
            // Views are compared by identity and maps by content; the transition list plays no
            // part.
            if (this.view == other.view && this.values.equals(other.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same two parts as equals, so equal instances hash alike; a null view
        // makes this throw.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        String returnValue2 = Zp.d(returnValue + "    view = " + this.view + "\n", "    values:");
        // Each map entry adds one indented "key: value" line, in the map's iteration order.
        for (String field : (Set<String>) this.values.keySet()) {
            returnValue2 = returnValue2 + "    " + field + ": " + this.values.get(field) + "\n";
        }
        return returnValue2;
    }
}
