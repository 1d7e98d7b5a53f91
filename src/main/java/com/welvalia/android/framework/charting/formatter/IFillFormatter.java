package com.welvalia.android.framework.charting.formatter;

import com.welvalia.android.framework.charting.interfaces.dataprovider.LineDataProvider;
import com.welvalia.android.framework.charting.interfaces.datasets.ILineDataSet;

/**
 * Where the filled area below a line ends.
 */
public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
