// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.wrapper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ServiceCompleteListener implements OnCompleteListener<Object> {
    public ServiceCompleteListener(Object service, int kind, Object source) {
    }

    @Override
    public void onComplete(Task<Object> task) {
    }
}
