/*
 * Formats epoch milliseconds in the device's default time zone and locale as weekday, hour:minute,
 * month and two-digit year, for example "Mon 14:05 - Jan 24".
 */
package com.games.library.utils.java;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeUtils {

    public static String getFormattedDate(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        SimpleDateFormat formatter = new SimpleDateFormat("EEE HH:mm - MMM yy");
        return formatter.format(calendar.getTime());
    }
}
