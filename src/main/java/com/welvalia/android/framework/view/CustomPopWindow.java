/*
 * Wraps a PopupWindow that PopupWindowBuilder configures. The builder collects settings through
 * chainable setters, and create passes it to the private constructor, which copies them into a new
 * PopupWindow. Each show method lowers the host activity window's alpha before showing. The
 * dismiss listener installed in the constructor restores the alpha, so dimming and undimming pair
 * up however the popup is closed.
 */
package com.welvalia.android.framework.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made with a builder: view, size, touch, focus, animation and a darkened screen
 * behind it while it shows.
 */
public class CustomPopWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        // Width and height stay WRAP_CONTENT unless size was called on the builder.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setClippingEnabled(builder.clippingEnable);
        // Zero means no style was set, so the PopupWindow keeps its default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // Copied into a final local so that the anonymous listener captures only the caller's
        // listener and not the builder.
        final PopupWindow.OnDismissListener onDismiss = builder.onDismissListener;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Full alpha is restored before the caller's listener runs, so that listener
                // already sees the screen undimmed.
                setBackgroundAlpha(1F);
                if (onDismiss != null) {
                    onDismiss.onDismiss();
                }
            }
        });
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // The screen is dimmed before showing, and it stays at 0.7 alpha until the popup is
        // dismissed.
        setBackgroundAlpha(0.7F);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        setBackgroundAlpha(0.7F);
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        setBackgroundAlpha(0.7F);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Dismissing runs the listener set in the constructor, which undims the screen.
     */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Dims the screen behind the popup, if the builder asked for it. */
    private void setBackgroundAlpha(float alpha) {
        // Nothing happens unless dimming was enabled and the context is an Activity, so a
        // non-Activity context leaves the screen unchanged.
        if (backgroundDark && context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Window alpha 1 is opaque, and 0.7 lets 30% of what lies behind the activity window
            // show through.
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        /**
         * By default the popup is sized to its content with clipping on. Outside touch, focus,
         * dimming, animation and the dismiss listener all stay off until they are set.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;
        private boolean focusable;
        private boolean clippingEnable = true;
        private boolean backgroundDark;
        private int animationStyle;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setClippingEnable(boolean clippingEnable) {
            this.clippingEnable = clippingEnable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new CustomPopWindow and PopupWindow from the builder's current
         * settings.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
