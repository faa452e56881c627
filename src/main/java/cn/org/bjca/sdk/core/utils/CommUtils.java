/*
 * Date helpers that create a new SimpleDateFormat with the China locale on every call, so no
 * formatter is shared across threads.
 */
package cn.org.bjca.sdk.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。
 */
public final class CommUtils {

    public static Date getDate(String format, String date) throws ParseException {
        return new SimpleDateFormat(format, Locale.CHINA).parse(date);
    }

    public static String getSysTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /** Whole days from the first date to the second ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"); 0 when either can't be read. */
    public static int getIntervalDay(String from, String to) {
        try {
            // Integer division truncates, so a 47-hour gap gives 1, and a second date earlier than
            // the first gives a negative count.
            return (int) ((parse(to).getTime() - parse(from).getTime()) / (24L * 60 * 60 * 1000));
        } catch (ParseException | NullPointerException e) {
            Logs.e("getIntervalDay", e);
            return 0;
        }
    }

    private static Date parse(String date) throws ParseException {
        // The length picks the pattern: more than 10 characters means the string has a time part.
        return getDate(date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", date);
    }
}
