package com.welvalia.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A list row's image that adapters load into with Glide.
 */
public class RoundImageView2 extends AppCompatImageView {
    public RoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
