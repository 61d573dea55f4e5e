// Compile-only stand-in for P1.e_2 (a digest helper), used only by code that the app never runs.
package P1;

public class e_2 {
    public static String a(String text, String algorithm) {
        return null;
    }
}
