/*
 * A compound usage bar inflated from usage_bar. The constructor reads the layoutAttrs styleable
 * and passes it to setAttrsToView, which sets the label from usage_title.
 */
package com.brasadex.datausageeye.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasadex.datausageeye.R;

import app.ui.StyleableIds;

public class UsageBarView extends RelativeLayout {

    public final TextView label;

    public UsageBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.usage_bar, this);
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.layoutAttrs, 0, 0);

        TextView maxValue = findViewById(R.id.card_max_text_view);
        label =  findViewById(R.id.bar_data_label_text_view);
        TextView dataText = findViewById(R.id.data_value_text_view);
        TextView dataPercentage = findViewById(R.id.data_percentage_text_view);

        ProgressBar dataBar = findViewById(R.id.percent_usage_bar);

        // label must be bound before this call, because setAttrsToView writes to it.
        setAttrsToView(attrArray);

        // The array is recycled here, so it cannot be passed to setAttrsToView again after
        // construction.
        attrArray.recycle();
    }

    public void setAttrsToView(TypedArray attrArray){
        label.setText(attrArray.getText(R.styleable.layoutAttrs_usage_title));

    }
}
