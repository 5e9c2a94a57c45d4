// Stand-in for the oxandon calendar TimeUtil: date <-> text with a SimpleDateFormat pattern.
package com.oxandon.calendar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Null when text does not match the pattern.
     */
    public static Date getDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateText(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
