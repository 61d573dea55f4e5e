// Compile-only stand-in for N0.m_2 (a work start/stop token), used only by code that the app never runs.
package N0;

public class m_2 {
}
