// Compile-only stand-in for e.a_2 (an activity result), used only by code that the app never runs.
package e;

import android.content.Intent;

public class a_2 {
    public int i;
    public Intent j;
}
