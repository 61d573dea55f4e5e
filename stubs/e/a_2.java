// Compile-only stand-in for e.a_2 (an activity result), used only by code no job reaches.
package e;

import android.content.Intent;

public class a_2 {
    public int i;
    public Intent j;
}
