// Compile-only stand-in for i0.a_2 (an activity destination), used only by code that the app never runs.
package i0;

public class a_2 extends B_2.Destination {
}
