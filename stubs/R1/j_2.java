// Compile-only stand-in for R1.j_2 (an ad listener), used only by code that the app never runs.
package R1;

public class j_2 {
}
