// Compile-only stand-in for O.O_2 (view helpers with a static view map), used only by code that the app never runs.
package O;

import java.util.WeakHashMap;

public class O_2 {
    public static WeakHashMap a;
}
