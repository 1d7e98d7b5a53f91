package com.welvalia.android.framework.view.wheelpicker;

import android.app.Activity;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.dialog.DialogConfig;
import com.welvalia.android.framework.view.wheelpicker.entity.DateEntity;

/**
 * A date picker for birthdays: from 100 years ago to today, with the buttons in the colours of
 * DialogConfig.
 */
public class BirthdayPicker extends DatePicker {
    public BirthdayPicker(Activity activity) {
        super(activity);
        this.<TextView>findViewById(R.id.tv_cancel).setTextColor(DialogConfig.getDialogColor().cancelTextColor());
        this.<TextView>findViewById(R.id.tv_ok).setTextColor(DialogConfig.getDialogColor().okTextColor());
    }

    /** The date selected when the picker opens. */
    public void setDefaultValue(int year, int month, int day) {
        DateEntity today = DateEntity.today();
        getWheelLayout().setRange(DateEntity.target(today.getYear() - 100, 1, 1), today, DateEntity.target(year, month, day));
    }
}
