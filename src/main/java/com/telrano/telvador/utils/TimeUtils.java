/*
 * Formats an epoch-millisecond timestamp with SimpleDateFormat in the default time zone and
 * locale, as year-month, compact year-month or year-month-day. Each call builds its own formatter,
 * so no formatter is shared between threads.
 */
package com.telrano.telvador.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String formatDateToYearAndMonth(long date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
        Date d = new Date(date);
        return sf.format(d);
    }

    public static String formatDateToYearAndMonthOther(long date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMM");
        Date d = new Date(date);
        return sf.format(d);
    }

    public static String formatDateToYearMonthDay(long date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(date);
        return sf.format(d);
    }
}
