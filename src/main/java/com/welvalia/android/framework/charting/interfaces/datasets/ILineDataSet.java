/*
 * Lists what LineChart reads from each set while drawing: the points, the line and circle style,
 * and the look of the selection highlight.
 */
package com.welvalia.android.framework.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.welvalia.android.framework.charting.data.Entry;

import java.util.List;

/**
 * A line as the chart draws it.
 */
public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    int getHighLightColor();

    boolean isHorizontalHighlightIndicatorEnabled();

    float getHighlightLineWidth();

    /**
     * May be null, in which case the highlight lines are drawn solid.
     */
    DashPathEffect getDashPathEffectHighlight();
}
