/*
 * Builds a three-part title bar in code. The constructor reads the layout's texts, adds three
 * TextViews through addText, aligned left, centred and right, and makes itself the click listener
 * of the outer two. Setters change the title and right text later. onClick forwards taps to
 * whichever Delegate was set last.
 */
package com.welvalia.android.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvalia.android.R;

/**
 * The screens' title bar: a back text on the left, the title in the middle and an action text on
 * the right. The texts come from the layout (app:bga_titleText, app:bga_leftText, default "返回",
 * app:bga_rightText) or from code; taps on the left and right texts go to the delegate.
 */
public class BGATitleBar extends RelativeLayout implements View.OnClickListener {
    private final TextView leftCtv;
    private final TextView titleCtv;
    private final TextView rightCtv;
    private Delegate delegate;

    public BGATitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All attributes are read before the recycle below. A missing left text falls back to
        // "返回", while a missing title or right text leaves that view empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BGATitleBar);
        String left = array.getString(R.styleable.BGATitleBar_bga_leftText);
        leftCtv = addText(R.id.titlebar_left, left == null ? "返回" : left, ALIGN_PARENT_LEFT);
        titleCtv = addText(R.id.titlebar_title, array.getString(R.styleable.BGATitleBar_bga_titleText), CENTER_IN_PARENT);
        rightCtv = addText(R.id.titlebar_right, array.getString(R.styleable.BGATitleBar_bga_rightText), ALIGN_PARENT_RIGHT);
        // A TypedArray has to be recycled once it has been read, and it must not be used after
        // that.
        array.recycle();
        titleCtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleCtv.setTypeface(Typeface.DEFAULT_BOLD);
        leftCtv.setOnClickListener(this);
        rightCtv.setOnClickListener(this);
    }

    private TextView addText(int id, CharSequence text, int rule) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        // This is 12dp of side padding in pixels, truncated: at density 2.75 it is 33.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        // Each text is as wide as its content and as tall as the bar, and the given rule places
        // it.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setTitleText(CharSequence text) {
        titleCtv.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightCtv.setText(text);
    }

    public void setRightTextColor(int color) {
        rightCtv.setTextColor(color);
    }

    /** Right text size in sp. */
    public void setRightTtextsize(int size) {
        rightCtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // Taps that come before a delegate is set are ignored.
        if (delegate == null) {
            return;
        }
        // Only the left and right texts have this listener, so any view other than the left one is
        // the right text.
        if (v == leftCtv) {
            delegate.onClickLeftCtv();
        } else {
            delegate.onClickRightCtv();
        }
    }

    public interface Delegate {
        void onClickLeftCtv();

        void onClickRightCtv();
    }

    /** Does nothing on either tap; override what the screen needs. */
    public static class SimpleDelegate implements Delegate {
        @Override
        public void onClickLeftCtv() {
        }

        @Override
        public void onClickRightCtv() {
        }
    }
}
