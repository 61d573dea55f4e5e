// Compile-only stand-in for h3.j_2 (the label AnimationUpdateHandler's default branch fades), used only by code that the app never runs.
package h3;

public class j_2 extends n_2 {
}
