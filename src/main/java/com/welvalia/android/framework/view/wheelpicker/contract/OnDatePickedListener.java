package com.welvalia.android.framework.view.wheelpicker.contract;

/**
 * Told the date a picker's user confirms; month and day count from 1.
 */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
