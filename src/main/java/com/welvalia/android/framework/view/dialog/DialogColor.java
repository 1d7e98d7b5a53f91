/*
 * Holds the ARGB text colours of a dialog's cancel and OK buttons. Each setter returns this so
 * calls can chain, and the no-argument method of the same name reads the colour back.
 */
package com.welvalia.android.framework.view.dialog;

/**
 * The colours of a picker dialog's buttons.
 */
public class DialogColor {
    private int cancelTextColor = 0xFF666666;
    private int okTextColor = 0xFF333333;

    public DialogColor cancelTextColor(int color) {
        cancelTextColor = color;
        return this;
    }

    public int cancelTextColor() {
        return cancelTextColor;
    }

    public DialogColor okTextColor(int color) {
        okTextColor = color;
        return this;
    }

    public int okTextColor() {
        return okTextColor;
    }
}
