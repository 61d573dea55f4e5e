// Compile-only stand-in for v0.Z_2 (a view-bounds callback interface ObjectWrapper implements), used only by code that the app never runs.
package v0;

import android.view.View;

public interface Z_2 {
    int e();

    int o();

    int k(View view);

    int q(View view);

    View l(int index);
}
