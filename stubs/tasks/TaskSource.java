// Compile-only stand-in for the task completion source BinderStub kind 1 completes, used only by code that the app never runs.
package tasks;

public class TaskSource {
    public void setResult(Object result) {
    }
}
