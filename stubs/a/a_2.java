// Compile-only stand-in for a.a_2 (a resource display-name helper), used only by code that the app never runs.
package a;

import android.content.Context;

public class a_2 {
    public static String x(Context context, int id) {
        return null;
    }
}
