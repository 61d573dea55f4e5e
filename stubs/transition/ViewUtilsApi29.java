// Compile-only stand-in for the view helper ViewUtils calls from API 29, used only by code that the app never runs.
package transition;

public class ViewUtilsApi29 extends ViewUtilsBase {
}
