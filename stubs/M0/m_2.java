// Compile-only stand-in for M0.m_2 (a worker retry result), used only by code that the app never runs.
package M0;

public class m_2 {
    public m_2() {
    }
}
