// Stand-in for OpenImage (com.flyjingfish.openimagelib), not served here: the layout around the pager (the
// drag-to-close gesture is not done here).
package com.flyjingfish.openimagelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TouchCloseLayout extends FrameLayout {
    public TouchCloseLayout(Context context) {
        super(context);
    }

    public TouchCloseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCloseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
