/*
 * Chooses a view-utility implementation once, by platform version, and forwards the static bounds
 * and transition-visibility calls to it.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {
    /**
     * Not final, so it can be replaced after class setup; each call reads the current value.
     */
    public static ViewUtilsBase IMPL;
    public static final ViewProperty TRANSLATION_ALPHA_PROPERTY;

    static {
        // API 29 and later gets ViewUtilsApi29; older releases get ViewUtilsBase.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewUtilsApi29();
        } else {
            IMPL = new ViewUtilsBase();
        }
        TRANSLATION_ALPHA_PROPERTY = new ViewProperty(5, Float.class, "translationAlpha");
        new ViewProperty(6, Rect.class, "clipBounds");
    }

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        IMPL.setTransitionVisibility(view, visibility);
    }
}
