/*
 * Three NumberPickers of equal width in one horizontal row hold the year, month and day. setRange
 * stores the bounds and sets the wheels in the order year, month, day. linkage narrows the month
 * and day wheels to what the chosen year and month allow, and fit applies each new bound while
 * keeping or resetting the selection. Turning the year or month wheel triggers linkage through the
 * value listener, while the day wheel moves nothing else. The style fields reach the wheels
 * through applyStyle, and dispatchDraw paints over the middle third of the height.
 */
package com.welvalia.android.framework.view.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.wheelpicker.entity.DateEntity;
import com.welvalia.android.framework.view.wheelpicker.impl.UnitDateFormatter;

import java.util.Calendar;

/**
 * Year, month and day wheels side by side, kept inside a date range: the months and days a wheel
 * offers follow the year and month chosen. A curtain and two indicator lines mark the selected row.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setDateFormatter is called; while it is null, label does nothing and the wheels
     * show plain numbers.
     */
    private UnitDateFormatter formatter;
    private DateEntity startValue;
    private DateEntity endValue;
    /**
     * Whether turning the year or month wheel moves the dependent wheels to their first value,
     * instead of keeping the nearest valid one.
     */
    private boolean resetWhenLinkage = true;
    /**
     * The year linkage last fitted the month wheel for. It starts at 0, and the month is reset
     * only when the year differs from it.
     */
    private int linkedYear;
    private boolean curtainEnabled;
    private int curtainColor;
    private boolean indicatorEnabled;
    private int indicatorColor;
    private float indicatorSize = 1;
    private int textColor = 0xFF999999;
    private int selectedTextColor = 0xFF333333;
    /**
     * Like textColor and selectedTextColor, this reaches the wheels only when applyStyle runs, and
     * only the style setters call it.
     */
    private float textSize;

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(R.id.wheel_year);
        monthWheel = addWheel(R.id.wheel_month);
        dayWheel = addWheel(R.id.wheel_day);
        // 16sp converted to pixels, the unit setTextSize takes here.
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        // Default range 1900-01-01 to 2100-12-31, opening on today.
        setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), DateEntity.today());
    }

    private NumberPicker addWheel(int id) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setId(id);
        // Keeps focus away from the wheel's inner text field, so tapping the selected row doesn't
        // bring up a keyboard for typing.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The listener reads the dayWheel field at call time, after the constructor has
                // assigned it. No wheel depends on the day, so only year and month changes relink.
                if (picker != dayWheel) {
                    linkage(resetWhenLinkage);
                }
            }
        });
        // Width 0 with weight 1 splits the row equally among the visible wheels; a GONE wheel
        // gives its share to the others.
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** 0: year, month and day; 1: year and month; 2: month and day. */
    public void setDateMode(int dateMode) {
        // The month wheel stays visible in every mode. A hidden wheel still holds a value, and
        // getSelectedYear or getSelectedDay still return it.
        yearWheel.setVisibility(dateMode == 2 ? GONE : VISIBLE);
        dayWheel.setVisibility(dateMode == 1 ? GONE : VISIBLE);
    }

    public void setDateFormatter(UnitDateFormatter formatter) {
        this.formatter = formatter;
        label(yearWheel);
        label(monthWheel);
        label(dayWheel);
    }

    /** The dates the wheels offer, from startValue to endValue, and the one selected first. */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        fit(yearWheel, startValue.getYear(), endValue.getYear(), false);
        yearWheel.setValue(defaultValue.getYear());
        // NumberPicker.setValue doesn't fire the change listener, so linkage is called by hand
        // after each wheel is set. The order matters: the month bounds depend on the new year, and
        // the day bounds on the new month. Example: with range 1924-01-01 to 2024-03-18 and
        // default 2024-03-10, the months become 1-3, then the days become 1-18, then day 10 is
        // selected.
        linkage(false);
        monthWheel.setValue(defaultValue.getMonth());
        linkage(false);
        dayWheel.setValue(defaultValue.getDay());
    }

    /**
     * Fits the month and day wheels to the chosen year and month; reset selects their first value
     * (the month's only when the year has changed).
     */
    private void linkage(boolean reset) {
        int year = yearWheel.getValue();
        // The months start at the start month only in the start year and end at the end month only
        // in the end year; every year in between offers 1-12.
        fit(monthWheel, year == startValue.getYear() ? startValue.getMonth() : 1,
                year == endValue.getYear() ? endValue.getMonth() : 12, reset && year != linkedYear);
        linkedYear = year;
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first, so only the year and month set next decide the month's
        // length: 2024-02 gives 29 days, 2023-02 gives 28.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The end day is capped by the month's length. With reset true (a listener call), the day
        // goes to its first allowed value whenever the year or month moves.
        fit(dayWheel, year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1,
                year == endValue.getYear() && month == endValue.getMonth() ? Math.min(endValue.getDay(), days) : days, reset);
    }

    private void fit(NumberPicker wheel, int min, int max, boolean reset) {
        // Read before the bounds change, so the selection can be carried over.
        int value = wheel.getValue();
        // The old labels are removed before the bounds change because they were sized for the old
        // range; label then builds a fresh array for the new one.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        label(wheel);
        // Without reset the old value is clamped. Day 31 in a month of 30 days becomes 30, and in
        // a range that starts on the 5th, day 2 becomes 5.
        wheel.setValue(reset ? min : Math.max(min, Math.min(max, value)));
    }

    /**
     * Shows the wheel's numbers through the formatter. (As labels: a NumberPicker's own formatter
     * doesn't reach the selected row, whose input filter keeps digits only.)
     */
    private void label(NumberPicker wheel) {
        if (formatter == null) {
            return;
        }
        // One label per value from min to max, where labels[i] shows min + i; a day wheel of 1-28
        // gets 28 labels.
        String[] labels = new String[wheel.getMaxValue() - wheel.getMinValue() + 1];
        for (int i = 0; i < labels.length; i++) {
            int value = wheel.getMinValue() + i;
            // The formatter method is chosen by which wheel this is, compared by identity.
            labels[i] = wheel == yearWheel ? formatter.formatYear(value)
                    : wheel == monthWheel ? formatter.formatMonth(value) : formatter.formatDay(value);
        }
        wheel.setDisplayedValues(labels);
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public void setCurtainEnabled(boolean curtainEnabled) {
        this.curtainEnabled = curtainEnabled;
        invalidate();
    }

    public void setCurtainColor(int curtainColor) {
        this.curtainColor = curtainColor;
        invalidate();
    }

    public void setIndicatorEnabled(boolean indicatorEnabled) {
        this.indicatorEnabled = indicatorEnabled;
        // Goes through applyStyle, not just invalidate, because turning the indicator on also
        // removes the wheels' own divider.
        applyStyle();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /** Thickness of the indicator lines, in pixels. */
    public void setIndicatorSize(float indicatorSize) {
        this.indicatorSize = indicatorSize;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        applyStyle();
    }

    /** Text size in pixels. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        applyStyle();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        applyStyle();
    }

    private void applyStyle() {
        for (NumberPicker wheel : new NumberPicker[] {yearWheel, monthWheel, dayWheel}) {
            // Text colour and size on a NumberPicker exist only from Android 10 (API 29). On older
            // versions only the selected row's colour below is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(textColor);
                wheel.setTextSize(textSize);
            }
            if (indicatorEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // the layout draws the indicator lines itself
                wheel.setSelectionDividerHeight(0);
            }
            // Runs after setTextColor, so the selected row's input field ends up with
            // selectedTextColor rather than the general text colour.
            for (int i = 0; i < wheel.getChildCount(); i++) {
                View child = wheel.getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setTextColor(selectedTextColor);
                }
            }
        }
        invalidate();
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The band assumes three visible rows with the selected one in the middle third; a layout
        // 300 pixels high gets the band from 100 to 200.
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2 / 3f;
        // When enabled, the curtain colour's alpha is replaced by 0x22, so 0xFF0081FF becomes
        // 0x220081FF. It is painted before super.dispatchDraw, so the wheels' text lies over it.
        if (curtainEnabled) {
            // a light band of the curtain colour behind the selected row
            paint.setColor(curtainColor & 0x00FFFFFF | 0x22000000);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        }
        super.dispatchDraw(canvas);
        // Drawn after the children so the lines sit on top of the wheels; each line is
        // indicatorSize thick and lies inside the band's edges.
        if (indicatorEnabled) {
            paint.setColor(indicatorColor);
            canvas.drawRect(0, top, getWidth(), top + indicatorSize, paint);
            canvas.drawRect(0, bottom - indicatorSize, getWidth(), bottom, paint);
        }
    }
}
