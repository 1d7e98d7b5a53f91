package com.welvalia.android.framework.charting.components;

import com.welvalia.android.framework.charting.formatter.IAxisValueFormatter;

/**
 * The horizontal axis: labels at whole steps of the granularity, written by the value formatter
 * (the value itself without one).
 */
public class XAxis extends AxisBase {
    private float granularity = 1f;
    private int axisMinLabels = 2;
    private IAxisValueFormatter valueFormatter;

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

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
