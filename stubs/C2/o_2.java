// Compile-only stand-in for C2.o_2 (a task), used only by code that the app never runs.
package C2;

public class o_2 {
    public boolean d;

    public o_2() {
    }

    public boolean d() {
        return false;
    }

    public Exception b() {
        return null;
    }

    public void e(Exception exception) {
    }
}
