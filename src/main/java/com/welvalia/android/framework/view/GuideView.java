/*
 * Draws a full-screen overlay that is added straight onto the activity's decor view. onDraw fills
 * it with the background colour and erases a circle over the target. show places the optional
 * guide view as a child, relative to the target's window position. The Builder sets fields on the
 * one GuideView it created, and build hands out that same instance. show needs a target view to be
 * set first. hide detaches the overlay and drops its children, so show can run again.
 */
package com.welvalia.android.framework.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A hint over the whole screen: the screen is covered in the background colour except a circle
 * around the target view, and the custom guide view sits below the target, to its left. A tap
 * anywhere goes to the callback.
 */
public class GuideView extends FrameLayout {
    public enum Direction {
        LEFT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private View customGuideView;
    private int bgColor;
    private OnClickCallback onClickCallback;

    private GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, and this turns it back on so the overlay and the
        // hole get drawn.
        setWillNotDraw(false);
        // A software layer gives the overlay its own bitmap, so the CLEAR paint erases only the
        // overlay's pixels and the screen below shows through the circle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A tap on the overlay that no clickable child takes goes to the callback, if one is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                }
            }
        });
    }

    public void show() {
        int[] target = new int[2];
        targetView.getLocationInWindow(target);
        if (customGuideView != null) {
            customGuideView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The guide view's right edge meets the target's left edge, clamped at the left edge.
            // A target at x 300 with a 200px guide gives 100, and a 400px guide gives 0.
            params.leftMargin = Math.max(0, target[0] - customGuideView.getMeasuredWidth());
            params.topMargin = target[1] + targetView.getHeight();
            addView(customGuideView, params);
        }
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // The hole's radius is half the target's larger side, so a 100 by 60 target gets a 50px
        // circle centred on it.
        float radius = Math.max(targetView.getWidth(), targetView.getHeight()) / 2f;
        // Subtracting the overlay's own window position turns the target's window coordinates into
        // this canvas's coordinates.
        canvas.drawCircle(target[0] - self[0] + targetView.getWidth() / 2f, target[1] - self[1] + targetView.getHeight() / 2f, radius, clear);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customGuideView) {
            guideView.customGuideView = customGuideView;
            return this;
        }

        /** Only LEFT_BOTTOM: the guide view goes below the target, to its left. */
        public Builder setDirction(Direction direction) {
            return this;
        }

        /** Only CIRCULAR: the target shows through a circle. */
        public Builder setShape(MyShape shape) {
            return this;
        }

        public Builder setBgColor(int bgColor) {
            guideView.bgColor = bgColor;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback onClickCallback) {
            guideView.onClickCallback = onClickCallback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
