/*
 * Coordinator behavior that first lets the parent lay out the child, then records the child's
 * laid-out top and left in a ViewOffsetHelper created on first use. It then shifts the view by the
 * distance between its position and that stored baseline. Subclasses can override layoutChild to
 * change placement before the baseline is read.
 */
package coordinator;

import B.d_2;

import O.O_2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends d_2 {
    public ViewOffsetHelper offsetHelper;

    /**
     * Returns true after each layout pass, and reuses one helper per behavior on later passes.
     */
    @Override
    public boolean g(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        layoutChild(coordinatorLayout, child, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = this.offsetHelper;
        helper.fixedHeight = ((View) helper.view).getTop();
        helper.paddingTop = ((View) helper.view).getLeft();
        // The baseline was just read from the same view, so both offsets below come to zero on
        // this pass.
        ViewOffsetHelper helper2 = this.offsetHelper;
        // reading this field initializes O_2
        WeakHashMap viewMap = O_2.a;
        ((View) helper2.view).offsetTopAndBottom(0 - (((View) helper2.view).getTop() - helper2.fixedHeight));
        ((View) helper2.view).offsetLeftAndRight(0 - (((View) helper2.view).getLeft() - helper2.paddingTop));
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
