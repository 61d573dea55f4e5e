// Compile-only stand-in for e3.e_2 (a Handler callback), used only by code that the app never runs.
package e3;

import android.os.Handler;
import android.os.Message;

public class e_2 implements Handler.Callback {
    public e_2(Object owner) {
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
