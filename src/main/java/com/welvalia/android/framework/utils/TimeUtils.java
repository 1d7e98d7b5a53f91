package com.welvalia.android.framework.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Converts times between milliseconds, dates and text in a given format.
 */
public class TimeUtils {
    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** The time in the text, or -1 when the text doesn't match the format. */
    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    /** The date in the text, or null when the text doesn't match the format. */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /** Whole days since the week began on Monday: 0 on Monday to 6 on Sunday. */
    public static int getWeekIndex(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }
}
