// Compile-only stand-in for v0.C_2 (a list item's layout params), used only by code that the app never runs.
package v0;

import android.graphics.Rect;
import android.view.ViewGroup;

public class C_2 extends ViewGroup.MarginLayoutParams {
    public Rect b;

    public C_2(int width, int height) {
        super(width, height);
    }
}
