// Compile-only stand-in for O.c_2 (a content-info builder interface ObjectWrapper implements), used only by code that the app never runs.
package O;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    void j(Bundle extras);

    void p(Uri linkUri);

    void r(int flags);

    f_2 c();
}
