package com.welvalia.android.framework.view.calendarpicker;

import java.util.Date;

/**
 * Told the day picked in a {@link CalendarPicker}.
 */
public interface OnSingleDatePickListener {
    void onSingleDatePicked(Date date);
}
