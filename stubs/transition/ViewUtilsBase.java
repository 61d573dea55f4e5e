// Compile-only stand-in for the view helper ViewUtils calls below API 29, used only by code that the app never runs.
package transition;

import android.view.View;

public class ViewUtilsBase {
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
    }

    public void setTransitionVisibility(View view, int visibility) {
    }
}
