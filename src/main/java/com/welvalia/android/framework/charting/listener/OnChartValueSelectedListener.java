package com.welvalia.android.framework.charting.listener;

import com.welvalia.android.framework.charting.data.Entry;
import com.welvalia.android.framework.charting.highlight.Highlight;

/**
 * Told when a tap selects a point of the chart, or clears the selection.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
