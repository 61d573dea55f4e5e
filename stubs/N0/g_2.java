// Compile-only stand-in for N0.g_2 (a work-state listener registry), used only by code that the app never runs.
package N0;

import java.util.ArrayList;

public class g_2 {
    public Object k;
    public ArrayList j;
}
