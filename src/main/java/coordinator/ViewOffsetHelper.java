/*
 * Holds a view with a base height and a base top padding, and adds the inset read from incoming
 * window insets to both. The XML constructor fills the same two fields from styled attributes
 * instead and keeps an ArrayList as its held object. If the padding attribute refers to a layout,
 * it inflates that layout and passes it on.
 */
package coordinator;

import O.o_2;

import O.t0_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import z.n_2;
import z.r_2;

public final class ViewOffsetHelper implements o_2 {
    /**
     * Base height before the inset is added. A negative value makes a() leave the height alone.
     */
    public int fixedHeight;
    public final Object view;
    public int paddingTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public ViewOffsetHelper(View view, int val, int val2) {
        this.fixedHeight = val;
        this.view = view;
        this.paddingTop = val2;
    }

    public ViewOffsetHelper(Context context, XmlResourceParser parser) {
        this.view = new ArrayList();
        // -1 stays as the padding value when the attribute is absent, because getResourceId falls
        // back to it.
        this.paddingTop = -1;
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), r_2.h);
        int indexCount = array.getIndexCount();
        for (int position = 0; position < indexCount; position++) {
            int index = array.getIndex(position);
            if (index == 0) {
                this.fixedHeight = array.getResourceId(index, this.fixedHeight);
            } else if (index == 1) {
                int resourceId = array.getResourceId(index, this.paddingTop);
                this.paddingTop = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                // Only a layout resource is inflated, as a parentless ConstraintLayout handed to
                // n_2.b. Other resource types just keep their id.
                if ("layout".equals(resourceTypeName)) {
                    new n_2().b((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                }
            }
        }
        // The TypedArray is recycled once the loop is done and must not be read after this.
        array.recycle();
    }

    /**
     * The held object is cast to View, so this works only for helpers built from a View, not for
     * the XML-built one holding an ArrayList.
     */
    @Override
    public t0_2 a(View v, t0_2 insets) {
        int topInset = insets.a.f(7).b;
        int topHeight = this.fixedHeight;
        // Example: fixedHeight 56 with an inset of 24 gives height 80, and paddingTop 8 becomes
        // top padding 32.
        if (topHeight >= 0) {
            ((View) this.view).getLayoutParams().height = this.fixedHeight + topInset;
            ((View) this.view).setLayoutParams(((View) this.view).getLayoutParams());
        }
        ((View) this.view).setPadding(((View) this.view).getPaddingLeft(), this.paddingTop + topInset, ((View) this.view).getPaddingRight(), ((View) this.view).getPaddingBottom());
        // The insets object is returned as received.
        return insets;
    }
}
