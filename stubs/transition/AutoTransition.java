// Compile-only stand-in for TransitionManager's default transition, used only by code no job reaches.
package transition;

public class AutoTransition extends Transition {
}
