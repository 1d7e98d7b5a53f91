/*
 * Shows a dialog anchored to the bottom of the screen, as wide as the screen, holding a
 * DateWheelLayout and two buttons. The constructor sets the content, sizes the window, then wires
 * the buttons. The OK handler reads the three selected values straight from the wheel layout, so
 * the range and default must be set through getWheelLayout() before the user confirms.
 */
package com.welvalia.android.framework.view.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.wheelpicker.contract.OnDatePickedListener;
import com.welvalia.android.framework.view.wheelpicker.widget.DateWheelLayout;

/**
 * A dialog at the bottom of the screen with year, month and day wheels: "确定" hands the chosen
 * date to the listener and closes it, "取消" only closes it.
 */
public class DatePicker extends Dialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        super(activity);
        // Set first, because the findViewById calls below search this layout.
        setContentView(R.layout.dialog_date_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelLayout = findViewById(R.id.wheel_layout);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel views are still readable after dismissing, so the values passed on are
                // the ones shown at the tap; with no listener the button only closes the dialog.
                dismiss();
                if (onDatePickedListener != null) {
                    onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(),
                            wheelLayout.getSelectedDay());
                }
            }
        });
    }

    /**
     * Exposes the wheels so callers such as BirthdayPicker can set the range, the default date and
     * the style.
     */
    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }
}
