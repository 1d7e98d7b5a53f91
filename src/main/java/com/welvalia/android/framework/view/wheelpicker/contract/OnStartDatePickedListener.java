package com.welvalia.android.framework.view.wheelpicker.contract;

/**
 * Told the range a {@link com.welvalia.android.framework.view.wheelpicker.StartEndPicker} picked,
 * each date as yyyy-MM-dd.
 */
public interface OnStartDatePickedListener {
    void onDatePicked(String startDate, String endDate);
}
