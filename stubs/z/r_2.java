// Compile-only stand-in for z.r_2 (styleable arrays), used only by code no job reaches.
package z;

public class r_2 {
    public static int[] h;
}
