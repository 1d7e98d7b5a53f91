package com.welvalia.android.framework.view.calendarpicker.core;

/**
 * The colours of a {@link com.welvalia.android.framework.view.calendarpicker.CalendarPicker}.
 */
public class ColorScheme {
    private int daySelectBackgroundColor = 0xFF0081FF;

    /** The background of the selected day. */
    public ColorScheme daySelectBackgroundColor(int color) {
        daySelectBackgroundColor = color;
        return this;
    }

    public int getDaySelectBackgroundColor() {
        return daySelectBackgroundColor;
    }
}
