/*
 * Shows a month grid in a dialog. onCreate wires up the layout, picks the first month and calls
 * showMonth, which rebuilds the shared cells list and tells the adapter to redraw. The adapter
 * draws each cell from that list, using inRange and selectedDate to colour the days. The grid's
 * click handler and move check the same range. The selected date and range decide the first month
 * only when onCreate runs, so they should be set before the dialog is first shown.
 */
package com.welvalia.android.framework.view.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.calendarpicker.core.ColorScheme;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A dialog that shows one month at a time (上月/下月 move within the range) and picks one day:
 * days outside the range are grey and can't be picked; tapping a day in range hands it to the
 * listener and closes the dialog. The selected day has the colour scheme's background.
 */
public class CalendarPicker extends Dialog {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Calendar month = Calendar.getInstance();
    /** The grid's cells: the weekday names, null for the blanks before the 1st, then the days. */
    private final List<Object> cells = new ArrayList<>();
    private Date minDate;
    private Date maxDate;
    private Date selectedDate;
    private ColorScheme colorScheme = new ColorScheme();
    private OnSingleDatePickListener listener;
    private TextView monthText;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so the background and text colour are reset below before each
            // cell is styled.
            TextView view = convertView == null ? new TextView(getContext()) : (TextView) convertView;
            view.setGravity(Gravity.CENTER);
            // Each cell is 40dp tall, converted to pixels at the screen's density.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * getContext().getResources().getDisplayMetrics().density)));
            Object cell = cells.get(position);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setTextColor(Color.parseColor("#FF333333"));
            if (cell instanceof Date) {
                Date day = (Date) cell;
                view.setText(String.valueOf(day(day).get(Calendar.DAY_OF_MONTH)));
                // Days out of range are greyed and never highlighted, even when one of them is the
                // selected date.
                if (!inRange(day)) {
                    view.setTextColor(Color.parseColor("#FFCCCCCC"));
                } else if (selectedDate != null && sameDay(day, selectedDate)) {
                    view.setBackgroundColor(colorScheme.getDaySelectBackgroundColor());
                    view.setTextColor(Color.WHITE);
                }
            } else {
                // Weekday names show as text, and the null blanks before the 1st show empty.
                view.setText(cell == null ? "" : (String) cell);
            }
            return view;
        }
    };

    public CalendarPicker(Activity activity) {
        super(activity);
    }

    /** The days that can be picked, both included; null: no bound. */
    public void setRangeDate(Date min, Date max) {
        minDate = min;
        maxDate = max;
    }

    public void setSelectedDate(Date date) {
        selectedDate = date;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    public void setOnSingleDatePickListener(OnSingleDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_picker);
        monthText = findViewById(R.id.calendar_month);
        GridView grid = findViewById(R.id.calendar_days);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Object cell = cells.get(position);
            // Only days in range respond, and weekday names and blanks are ignored.
            if (cell instanceof Date && inRange((Date) cell)) {
                selectedDate = (Date) cell;
                if (listener != null) {
                    // The listener is told about the day before the dialog closes.
                    listener.onSingleDatePicked(selectedDate);
                }
                dismiss();
            }
        });
        findViewById(R.id.calendar_prev).setOnClickListener(v -> move(-1));
        findViewById(R.id.calendar_next).setOnClickListener(v -> move(1));
        // The first month shown is the selected date's month, else the lower bound's, else the
        // current one.
        Date first = selectedDate != null ? selectedDate : minDate != null ? minDate : new Date();
        month.setTime(first);
        // Moving to the 1st makes DAY_OF_WEEK in showMonth the weekday the month starts on. It
        // also keeps move stepping from 1st to 1st, whereas adding a month to 31 January would
        // give 28 February.
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    /** Moves a month back or on, unless that month lies wholly outside the range. */
    private void move(int months) {
        Calendar next = (Calendar) month.clone();
        next.add(Calendar.MONTH, months);
        Calendar last = (Calendar) next.clone();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        // A month is refused when its 1st falls after the upper bound's day or its last day falls
        // before the lower bound's day, so any month that overlaps the range is allowed.
        if ((maxDate != null && day(next.getTime()).getTime().after(day(maxDate).getTime())) || (minDate != null && last.getTime().before(day(minDate).getTime()))) {
            return;
        }
        month.setTime(next.getTime());
        showMonth();
    }

    private void showMonth() {
        monthText.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        cells.clear();
        for (String name : WEEK) {
            cells.add(name);
        }
        // There is one blank for each weekday from Sunday up to the 1st, so a month starting on
        // Wednesday (DAY_OF_WEEK 4) gets three.
        for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add(null);
        }
        Calendar day = (Calendar) month.clone();
        // Each getTime returns a new Date, so the list holds a separate Date for every day.
        for (int i = 1; i <= month.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            cells.add(day.getTime());
        }
        adapter.notifyDataSetChanged();
    }

    private boolean inRange(Date date) {
        // The lower bound is compared with its own midnight and the upper bound by whole days, so
        // both end days count as in range whatever their time of day.
        return (minDate == null || !date.before(day(minDate).getTime())) && (maxDate == null || !day(date).getTime().after(day(maxDate).getTime()));
    }

    private static boolean sameDay(Date a, Date b) {
        // Compares the two midnights, so any two times within the same day match.
        return day(a).equals(day(b));
    }

    /** The date at midnight. */
    private static Calendar day(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
