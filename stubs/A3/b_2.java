// Compile-only stand-in for A3.b_2 (a navigation item-selected listener), used only by code that the app never runs.
package A3;

public class b_2 {
    public Object j;
}
