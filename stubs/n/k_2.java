// Compile-only stand-in for n.k_2 (an action menu presenter), used only by code that the app never runs.
package n;

public class k_2 {
    public m.w_2 m;
    public m.l_2 k;
    public int G;
}
