// Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads (not served): a banner that
// loads nothing and shows a plain grey box with the word "Ad". loadCount counts loadAd calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public int loadCount;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
        // As big as a standard 320 x 50 dp banner.
        float density = getResources().getDisplayMetrics().density;
        setMinWidth(Math.round(320 * density));
        setMinHeight(Math.round(50 * density));
    }

    public void loadAd(AdRequest adRequest) {
        this.loadCount++;
    }
}
