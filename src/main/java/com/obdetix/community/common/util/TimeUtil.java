package com.obdetix.community.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and comparison for the pickers and lists.
 */
public class TimeUtil {

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getCurrentTime(String pattern) {
        return dateToStr(new Date(), pattern);
    }

    /**
     * The current time in the pattern.
     */
    public static String dateFormat(String pattern) {
        return getCurrentTime(pattern);
    }

    /**
     * Day of the week of a "yyyy-MM-dd" date ("" or unreadable: today), 1 = Sunday … 7 = Saturday.
     */
    public static int getWeekByDate(String date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null && !date.isEmpty()) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * -1 when the first date is earlier, 1 when later, 0 when equal.
     */
    public static int compare_date(Date first, Date second) {
        return Integer.signum(first.compareTo(second));
    }
}
