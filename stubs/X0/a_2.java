// Compile-only stand-in for X0.a_2 (a future's cancelled state), used only by code that the app never runs.
package X0;

public class a_2 {
}
