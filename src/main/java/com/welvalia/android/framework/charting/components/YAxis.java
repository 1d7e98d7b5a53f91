package com.welvalia.android.framework.charting.components;

/**
 * A vertical axis. Started at zero, its range runs from 0 unless a minimum is set.
 */
public class YAxis extends AxisBase {
    private boolean startAtZero;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(startAtZero ? Math.min(0, dataMin) : dataMin, dataMax);
    }
}
