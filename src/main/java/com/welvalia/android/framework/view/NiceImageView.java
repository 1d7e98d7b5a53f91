package com.welvalia.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image (head pictures, icons) that screens load into with Glide.
 */
public class NiceImageView extends AppCompatImageView {
    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
