package com.welvalia.android.framework.view.wheelpicker.impl;

/**
 * Shows the wheels' numbers with their units: 2024年, 3月, 18日.
 */
public class UnitDateFormatter {
    public String formatYear(int year) {
        return year + "年";
    }

    public String formatMonth(int month) {
        return month + "月";
    }

    public String formatDay(int day) {
        return day + "日";
    }
}
