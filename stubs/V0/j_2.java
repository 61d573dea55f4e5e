// Compile-only stand-in for V0.j_2 (a work id), used only by code that the app never runs.
package V0;

public class j_2 {
}
