// Compile-only stand-in for N0.u_2 (a work cancel handle), used only by code that the app never runs.
package N0;

public class u_2 {
    public X0.k_2 y;
}
