package com.welvalia.android.framework.charting.interfaces.dataprovider;

import com.welvalia.android.framework.charting.data.LineData;

/**
 * A chart that holds lines.
 */
public interface LineDataProvider {
    LineData getData();
}
