// Compile-only stand-in for L0.q_2 (a provider interface ObjectWrapper implements), used only by code that the app never runs.
package L0;

public interface q_2 {
    String get();
}
