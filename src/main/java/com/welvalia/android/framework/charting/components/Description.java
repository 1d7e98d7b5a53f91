package com.welvalia.android.framework.charting.components;

/**
 * A text the chart writes in its lower right corner.
 */
public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
