package com.welvalia.android.framework.charting.formatter;

import com.welvalia.android.framework.charting.components.AxisBase;

/**
 * Writes an axis label for a value.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
