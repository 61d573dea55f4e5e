// Compile-only stand-in for z.r_2 (styleable arrays), used only by code that the app never runs.
package z;

public class r_2 {
    public static int[] h;
}
