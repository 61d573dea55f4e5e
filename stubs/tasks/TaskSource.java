// Compile-only stand-in for the task completion source BinderStub kind 1 completes, used only by code no job reaches.
package tasks;

public class TaskSource {
    public void setResult(Object result) {
    }
}
