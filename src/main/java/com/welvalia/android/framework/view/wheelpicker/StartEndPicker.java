package com.welvalia.android.framework.view.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.wheelpicker.contract.OnStartDatePickedListener;

import java.util.Locale;

/**
 * A dialog that picks a date range: a start and an end date on two date wheels. 确定 closes it and
 * hands both dates to the listener as yyyy-MM-dd; 取消 closes it.
 */
public class StartEndPicker extends Dialog {
    private final WheelLayout wheelLayout;
    private final DatePicker startPicker;
    private final DatePicker endPicker;
    private OnStartDatePickedListener onDatePickedListener;

    public StartEndPicker(Activity activity) {
        super(activity);
        wheelLayout = (WheelLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_start_end_picker, null);
        setContentView(wheelLayout);
        startPicker = wheelLayout.findViewById(R.id.dp_start);
        endPicker = wheelLayout.findViewById(R.id.dp_end);
        wheelLayout.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        wheelLayout.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (onDatePickedListener != null) {
                onDatePickedListener.onDatePicked(format(startPicker), format(endPicker));
            }
        });
    }

    /** Both wheels open on this day (month 1-12). */
    public void setDefaultValue(int year, int month, int day) {
        startPicker.updateDate(year, month - 1, day);
        endPicker.updateDate(year, month - 1, day);
    }

    /** The wheels open on this range, both dates as yyyy-MM-dd. */
    public void setStartAndEndTime(String startTime, String endTime) {
        show(startPicker, startTime);
        show(endPicker, endTime);
    }

    public void setOnDatePickedListener(OnStartDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    public WheelLayout getWheelLayout() {
        return wheelLayout;
    }

    private static void show(DatePicker picker, String date) {
        String[] parts = date.split("-");
        picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
    }

    private static String format(DatePicker picker) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    /**
     * The dialog's content: the two date wheels. Android's wheels keep the day when the month or
     * year turns, so the reset setting is only kept.
     */
    public static class WheelLayout extends LinearLayout {
        private boolean resetWhenLinkage = true;

        public WheelLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setResetWhenLinkage(boolean reset) {
            resetWhenLinkage = reset;
        }
    }
}
