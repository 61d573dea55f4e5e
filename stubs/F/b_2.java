// Compile-only stand-in for F.b_2 (a font-loading callback), used only by code that the app never runs.
package F;

import android.graphics.Typeface;

public class b_2 {
    public void i(int reason) {
    }

    public void j(Typeface typeface) {
    }
}
