package com.welvalia.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list that is as tall as all its rows, for use inside a scroll view: the same list as
 * MyDeleteListView, under the name the screens use.
 */
public class MyListView extends MyDeleteListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
