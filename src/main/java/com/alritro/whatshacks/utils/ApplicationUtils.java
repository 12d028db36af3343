/*
 * Converts between epoch milliseconds, the stored "yyyy-MM-dd HH:mm:ss" text and a display form.
 * Each call creates its own SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.alritro.whatshacks.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ApplicationUtils {

    private static final String TIME_STAMP = "yyyy-MM-dd HH:mm:ss";

    public static String getTodayTimeStamp() {
        return getTimeStamp(System.currentTimeMillis());
    }

    public static String getTimeStamp(long time) {
        // Locale.US keeps the stored digits and layout fixed whatever the device locale, which
        // keeps the text order equal to time order.
        return new SimpleDateFormat(TIME_STAMP, Locale.US).format(new Date(time));
    }

    /**
     * A stored time stamp as a readable date and time; text in another form is shown as it is.
     */
    public static String getFormattedDate(String dateTime) {
        try {
            Date date = new SimpleDateFormat(TIME_STAMP, Locale.US).parse(dateTime);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
