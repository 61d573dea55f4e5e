/*
 * A compound row with a title and optional info text, inflated from the line layout into this
 * RelativeLayout and first filled from the LineView styleable attributes. The setters hide a line
 * when given null and show it again when given text, so a row can change shape after construction.
 */
package com.brasadex.datausageeye.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasadex.datausageeye.R;

import app.ui.StyleableIds;

public class LineView extends RelativeLayout {

    public final TextView titleView;
    public final TextView infoView;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.line, this);
        final TypedArray styledAttributes = context
                .obtainStyledAttributes(attrs, R.styleable.LineView, 0, 0);

        titleView = findViewById(R.id.line_item_title);
        infoView = findViewById(R.id.line_item_info);

        titleView.setText(styledAttributes.getText(R.styleable.LineView_title));

        if (styledAttributes.getText(R.styleable.LineView_info) == null) {
            infoView.setVisibility(View.GONE);
        } else {
            infoView.setText(styledAttributes.getText(R.styleable.LineView_info));
        }
        styledAttributes.recycle();
    }

    /**
     * Converts to String and hands off to setInfo(String), so a null CharSequence hides the info
     * line.
     */
    public void setInfo(CharSequence info) {
        String str;
        if(info == null){
            str = null;
        } else {
            str = info.toString();
        }
        setInfo(str);
    }

    /**
     * Returns the title text even while the title view is hidden.
     */
    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        if (title == null) {
            titleView.setVisibility(GONE);
        } else{
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * The constructor only hides the info line; this method also makes it visible again when text
     * arrives.
     */
    public void setInfo(String s) {
        if (s == null) {
            infoView.setVisibility(GONE);
        } else{
            infoView.setVisibility(VISIBLE);
            infoView.setText(s);
        }
    }
}
