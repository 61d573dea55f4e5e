package app.netusage.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Small click actions: kind 0 closes the hourly dialog, 1 hands a switch click to its
 * OnCheckedChangeListener with the switch's new state, 6 flips a unit button between MB and GB.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((HourlyFragment) target).dismiss();
                break;
            case 1:
                CompoundButton button = (CompoundButton) view;
                ((CompoundButton.OnCheckedChangeListener) target).onCheckedChanged(button, button.isChecked());
                break;
            case 6:
                TextView unit = (TextView) target;
                unit.setText("MB".contentEquals(unit.getText()) ? "GB" : "MB");
                break;
        }
    }
}
