// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment that no job reaches.
package app.repository;

public class MyItemsRepository {
    public Object client;
    public Object handler;

    public MyItemsRepository(Object client) {
    }
}
