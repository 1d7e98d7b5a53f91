package com.welvalia.android.framework.charting.components;

/**
 * The horizontal axis: labels at whole steps of the granularity.
 */
public class XAxis extends AxisBase {
    private float granularity = 1f;
    private int axisMinLabels = 2;

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    /** The fewest labels drawn, however short the range. */
    public void setAxisMinLabels(int labels) {
        axisMinLabels = labels;
    }

    public int getAxisMinLabels() {
        return axisMinLabels;
    }
}
