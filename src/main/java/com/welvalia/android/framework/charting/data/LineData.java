/*
 * Holds the ordered list of sets that the chart reads through getDataSets on every draw and tap.
 */
package com.welvalia.android.framework.charting.data;

import com.welvalia.android.framework.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lines a chart shows.
 */
public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData() {
        dataSets = new ArrayList<>();
    }

    public LineData(ILineDataSet... dataSets) {
        // The varargs array is copied into an ArrayList, so addDataSet can grow it.
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        // The list is kept as given, not copied, so later changes made to it show on the next
        // draw.
        this.dataSets = dataSets;
    }

    public void addDataSet(ILineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }
}
