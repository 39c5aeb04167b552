/*
 * Formats a message time relative to today, using the device's calendar and default locale on each
 * call.
 */
package com.callenia.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateTimeUtil {
    /**
     * A message time as the lists show it: HH:mm today, 昨天 HH:mm yesterday, MM-dd this year, else yyyy-MM-dd.
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        // Handles the turn of the year, where day-of-year differences fail: on the first day of a
        // year, a time from the last day of the previous year matches yesterday and gets 昨天.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)
                && yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "昨天 HH:mm";
        } else if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else {
            // Same year only: day 40 against day 39 gives 1 and 昨天, while 40 against 40 gives 0
            // and just the time.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) pattern = "HH:mm";
            else if (days == 1) pattern = "昨天 HH:mm";
            else pattern = "MM-dd";
        }
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
