// Compile-only stand-in for B.d_2 (a coordinator-layout behavior), used only by code that the app never runs.
package B;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class d_2 {
    public boolean g(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }
}
