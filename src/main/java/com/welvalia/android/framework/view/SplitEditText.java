/*
 * An EditText for a six-digit code. The constructor sets a number keyboard and a six-character
 * length filter, then attaches a watcher that reports each edit to the listener set through
 * setOnTextInputListener.
 */
package com.welvalia.android.framework.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field for a 6-digit code: digits only, at most 6; the listener hears every change, and the
 * whole code once the sixth digit is in.
 */
public class SplitEditText extends AppCompatEditText {
    private static final int LENGTH = 6;
    private OnTextInputListener listener;

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set before, leaving the six-character cap as the only
        // one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                String text = s.toString();
                // This is reported on every change, deletions included, and clearing the field
                // reports an empty text with length 0.
                listener.onTextInputChanged(text, text.length());
                // This fires whenever an edit leaves exactly six characters, so replacing a digit
                // in a full code reports completion again.
                if (text.length() == LENGTH) {
                    listener.onTextInputCompleted(text);
                }
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    public interface OnTextInputListener {
        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }
}
