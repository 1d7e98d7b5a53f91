package com.welvalia.android.framework.charting.components;

/**
 * The chart's legend. Only its form is set; the chart draws no legend.
 */
public class Legend {
    public enum LegendForm {
        NONE
    }

    public void setForm(LegendForm form) {
    }
}
