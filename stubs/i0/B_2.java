// Compile-only stand-in for i0.B_2 (a navigation controller), used only by code that the app never runs.
package i0;

import android.content.Context;

public class B_2 {
    public Context a_3;

    public Destination g() {
        return null;
    }

    public Graph h() {
        return null;
    }

    public void k(int destinationId, E_2 options) {
    }

    /** A navigation destination: j is its parent graph, p its id. */
    public static class Destination {
        public Graph j;
        public int p;
    }

    /** A navigation graph. */
    public static class Graph extends Destination {
        public Destination j(int id, Graph graph, boolean searchParents) {
            return null;
        }
    }
}
