// Compile-only stand-in for the view property ViewUtils declares, used only by code that the app never runs.
package transition;

public class ViewProperty {
    public ViewProperty(int kind, Class type, String name) {
    }
}
