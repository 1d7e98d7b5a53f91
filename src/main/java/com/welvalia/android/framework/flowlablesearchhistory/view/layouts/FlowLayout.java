/*
 * Places children in rows that wrap at the available width, stopping after the flow_maxLines
 * attribute's limit of rows. onMeasure measures every child and then calls place without laying
 * out, to learn the height. onLayout then calls place again with the final width, to position the
 * children. Both passes walk the children the same way, so the measured height matches the rows
 * that get drawn. The LayoutParams overrides make every child carry MarginLayoutParams, which
 * place casts to.
 */
package com.welvalia.android.framework.flowlablesearchhistory.view.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.welvalia.android.R;

/**
 * Lays its children out left to right, wrapping to a new line when a child no longer fits, up to
 * app:flow_maxLines lines; children past the last line are not shown.
 */
public class FlowLayout extends ViewGroup {
    private final int maxLines;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // With the attribute missing, the limit is Integer.MAX_VALUE, so rows are never cut off in
        // practice.
        maxLines = array.getInt(R.styleable.FlowLayout_flow_maxLines, Integer.MAX_VALUE);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured against the full width spec with nothing marked as used,
            // because place decides the rows only after all children are measured.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int height = place(MeasureSpec.getSize(widthMeasureSpec), false);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Walks the children line by line; lays them out when layout is true. Returns the height used. */
    private int place(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int h = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // The x > getPaddingLeft() test keeps a child that is wider than the row on a row of
            // its own, rather than wrapping before it again and again. For example, with width
            // 300, no padding and children 120 wide, the first two end at x = 240. The third would
            // reach 360, so it starts row 2.
            if (x > getPaddingLeft() && x + w > right) {
                lines++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Once a child falls past the last allowed row, x stays at the left padding and
            // lineHeight stays 0. Every later child is then cut off too, and the returned height
            // stops at the bottom of the last row that is shown.
            if (lines > maxLines) {
                if (layout) {
                    // Cut-off children get an empty frame, so they still exist but draw nothing.
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            if (layout) {
                int left = x + params.leftMargin;
                int top = y + params.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        return y + lineHeight + getPaddingBottom();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        // When this returns false, addView converts the params through
        // generateLayoutParams(LayoutParams), so the cast in place holds.
        return params instanceof MarginLayoutParams;
    }
}
