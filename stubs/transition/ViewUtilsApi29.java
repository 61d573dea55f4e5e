// Compile-only stand-in for the view helper ViewUtils calls from API 29, used only by code no job reaches.
package transition;

public class ViewUtilsApi29 extends ViewUtilsBase {
}
