// Compile-only stand-in for b0.J (a fragment manager's activity-result state), used only by code that the app never runs.
package b0;

import android.content.Intent;

import java.util.ArrayDeque;

public class J {
    public ArrayDeque D;
    public Store c;

    public void s() {
    }

    /** The fragment store behind field c. */
    public static class Store {
        public Target e(String who) {
            return null;
        }
    }

    /** A fragment found in the store. */
    public static class Target {
        public void w(int requestCode, int resultCode, Intent data) {
        }
    }
}
