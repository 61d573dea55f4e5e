// Compile-only stand-in for o3.a_2 (a listenable future), used only by code no job reaches.
package o3;

public interface a_2 {
}
