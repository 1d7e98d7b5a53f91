package com.welvalia.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The news ticker of the education tab: the same vertical ticker as ScrollTextViewOneLine, under
 * the name that tab uses.
 */
public class ScrollTextView extends ScrollTextViewOneLine {
    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
