/*
 * A compound row with a title, an optional info line and a material switch, inflated from
 * line_switch into this RelativeLayout. The constructor reads the title and info from the LineView
 * styleable and hides the info line when none is given. The setters then change the info text, the
 * switch state or the listener.
 */
package com.brasadex.datausageeye.views;

import app.netusage.ui.ClickActionListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.brasadex.datausageeye.R;

import app.ui.StyleableIds;

public class LineSwitchView extends RelativeLayout {

    public final TextView titleView;
    public final TextView infoView;
    public final SwitchMaterial switchView;
    /**
     * Passed as both the default style attribute and the default style resource, so only
     * attributes given in XML apply.
     */
    public static final int DEFAULT_VALUE = 0;

    public LineSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.line_switch, this);
        final TypedArray styledAttributes = context
                .obtainStyledAttributes(attrs, R.styleable.LineView,
                        DEFAULT_VALUE, DEFAULT_VALUE);

        titleView= findViewById(R.id.line_item_switch_title);
        infoView = findViewById(R.id.line_item_info_switch);
        switchView = findViewById(R.id.line_item_info_switchView);

        titleView.setText(styledAttributes.getText(R.styleable.LineView_title));

        // With no info attribute the info view is hidden, and setInfo later changes only its text,
        // not its visibility.
        if (styledAttributes.getText(R.styleable.LineView_info) == null) {
            infoView.setVisibility(View.GONE);
        } else {
            infoView.setText(styledAttributes.getText(R.styleable.LineView_info));
        }
        // The TypedArray is recycled after the last read and must not be used again.
        styledAttributes.recycle();
    }

    public void setInfo(String info){
        infoView.setText(info);
    }

    public void setSwitchState(boolean value){
        // setChecked does not fire the click listener installed by setCheckedChangeListener, so
        // state set in code does not reach it.
        switchView.setChecked(value);
    }

    public final void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The given listener is wrapped and attached as a click listener, not as a checked-change
        // listener.
        switchView.setOnClickListener(new ClickActionListener(listener, 1));
    }
}
