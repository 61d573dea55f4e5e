// Compile-only stand-in for a Play review library internal, used only by the old inlined review code in SettingsFragment, which never runs.
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;

public class ResultTask {
    public void setException(Exception exception) {
    }

    public void setResult(Object result) {
    }

    public ResultTask addOnCompleteListener(OnCompleteListener<Object> listener) {
        return this;
    }
}
