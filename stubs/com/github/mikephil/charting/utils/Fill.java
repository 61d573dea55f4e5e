// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: a bar fill.
package com.github.mikephil.charting.utils;

import android.graphics.drawable.Drawable;

public class Fill {
    private Drawable drawable;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
