/*
 * An EditText whose addOnTextChangedListener passes each watcher on to addTextChangedListener, so
 * several watchers can be added and none replaces another.
 */
package com.welvalia.android.framework.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field that screens watch through addOnTextChangedListener.
 */
public class CleanEditText extends AppCompatEditText {
    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnTextChangedListener(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }
}
