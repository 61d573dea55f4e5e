// Compile-only stand-in for h3.j_2 (the label AnimationUpdateHandler's default branch fades), used only by code no job reaches.
package h3;

public class j_2 extends n_2 {
}
