// Compile-only stand-in for o3.a_2 (a listenable future), used only by code that the app never runs.
package o3;

public interface a_2 {
}
