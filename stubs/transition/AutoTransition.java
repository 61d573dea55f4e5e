// Compile-only stand-in for TransitionManager's default transition, used only by code that the app never runs.
package transition;

public class AutoTransition extends Transition {
}
