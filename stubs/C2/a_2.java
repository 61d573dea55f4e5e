// Compile-only stand-in for C2.a_2 (a task continuation interface ObjectWrapper implements), used only by code that the app never runs.
package C2;

public interface a_2 {
    Object d(o_2 task);
}
