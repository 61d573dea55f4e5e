// Compile-only stand-in for P1.f_2 (a JSON-writable interface ObjectWrapper implements), used only by code that the app never runs.
package P1;

import android.util.JsonWriter;

import java.io.IOException;

public interface f_2 {
    void g(JsonWriter writer) throws IOException;
}
