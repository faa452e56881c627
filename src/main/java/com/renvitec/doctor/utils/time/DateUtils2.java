/*
 * Static date helpers built on SimpleDateFormat, using the default locale and time zone. Each
 * method creates its own formatter, so no formatter is shared between calls or threads. Several
 * methods return "", false, null or the input on bad arguments or parse failures instead of
 * throwing. formatDuration instead renders an elapsed time as a clock string.
 */
package com.renvitec.doctor.utils.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期管理工具类
 */
public class DateUtils2 {

    /**
     * Evaluated in int arithmetic as 3600000, which fits without overflow.
     */
    public static final long MILLIS_PER_HOUR = 60 * 60 *1000 ;

    public static final long MILLIS_PER_MINUTE = 60 * 1000;

    /**
     * These two patterns are chosen by formatRange depending on whether the year is shown.
     */
    public static final String FORMAT_YMD_CN = "yyyy年M月d日";

    public static final String FORMAT_MD_CN = "M月d日";

    public static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";

    public static final String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";

    public static final String FORMAT_TIME_FULL = "HH:mm:ss";

    public static final String FORMAT_TIME_HM = "HH:mm";

    public static final String FORMAT_Y_M_D = "yyyy-M-d";

    /**
     * 将日期转换成 自定义时间字符串
     */
    public static String format2(Date date, String targetFormater) {
        if (date == null || targetFormater == null) {
            return "";
        }
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is caught here, so the result is "".
        try {
            SimpleDateFormat outSdf = new SimpleDateFormat(targetFormater);
            return outSdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断时间是否是今天
     * @param t1Str t1
     * @param t1Format 格式
     * @return true or false
     */
    public static boolean isSameDay(String t1Str, String t1Format) {
        if (TextUtils.isEmpty(t1Str) || TextUtils.isEmpty(t1Format)) {
            return false;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(t1Format);
            Date t1 = sdf.parse(t1Str);
            // Compares day, month and year of the parsed time with the current time, using the
            // default time zone for both.
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(t1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(new Date());
            return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
                    && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                    && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 时间转换
     * @param beginMills 起始时间
     * @param endMills 结束时间
     * @param hideEndYear 是否隐藏结束年
     */
    public static String formatRange(long beginMills, long endMills, boolean hideEndYear) {
        // An end time of zero or below yields "".
        if (endMills <= 0) {
            return "";
        }
        try {
            Date begin = new Date(beginMills);
            Date end = new Date(endMills);
            // Only the end date is printed; begin is used solely to compare years. With
            // hideEndYear and the same year, the output is like "M月d日"; otherwise the year is
            // included.
            boolean sameYear = begin.getYear() == end.getYear();
            String outFormatter = (hideEndYear && sameYear) ? FORMAT_MD_CN : FORMAT_YMD_CN;
            SimpleDateFormat outSdf = new SimpleDateFormat(outFormatter);
            return outSdf.format(new Date(endMills));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将毫秒数，转换成 自定义时间字符串
     */
    public static String formatMillis(long timeMillSecs, String outFormatter) {
        // Zero and negative values are rejected, so the epoch itself formats as "".
        if (timeMillSecs <= 0 || outFormatter == null) {
            return "";
        }
        try {
            SimpleDateFormat outSdf = new SimpleDateFormat(outFormatter);
            return outSdf.format(new Date(timeMillSecs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化经过的时长时间字符串
     * 
     * @param mills 毫秒
     */
    public static String formatDuration(long mills) {
        long hours;
        long minutes;
        long seconds;
        // Example: 3725000 ms gives hours 1, minutes 125000 / 60000 = 2, seconds 3725 % 60 = 5,
        // which renders as "01:02:05". 125000 ms takes the else branch and renders as "02:05".
        if (mills >= MILLIS_PER_HOUR) {
            hours = mills / MILLIS_PER_HOUR;
            minutes = (mills % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE;
            seconds = (mills / 1000) % 60;
        } else {
            hours = 0;
            minutes = (mills / 1000) / 60;
            seconds = (mills / 1000) % 60;
        }
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours < 10 ? "0" + hours : hours).append(":");
            sb.append(minutes < 10 ? "0" + minutes : minutes).append(":");
            sb.append(seconds < 10 ? "0" + seconds : seconds);
        } else {
            sb.append(minutes < 10 ? "0" + minutes : minutes).append(":");
            sb.append(seconds < 10 ? "0" + seconds : seconds);
        }
        return sb.toString();
    }

    /**
     * 时区转化
     */
    public static long convertTimeZone(String soureTimeStr, String formatter, TimeZone sourceZone, TimeZone targetZone) {
        Date soureDate = parseDate(soureTimeStr, formatter);
        // Shifts the instant by the difference in raw offsets, which exclude daylight saving.
        // Example: from UTC+8 to UTC, 28800000 ms is subtracted.
        Long sourceZoneTime = soureDate.getTime() - sourceZone.getRawOffset() +  targetZone.getRawOffset();
        return sourceZoneTime;
    }

    /**
     * Returns null when parsing fails; the exception is only printed.
     */
    public static Date parseDate(String time, String tiemFormater) {
        SimpleDateFormat format = new SimpleDateFormat(tiemFormater);
        try {
            Date result = format.parse(time);
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将时间转为输出时间
     * @param t1Str 原始时间字符串，格式为 t1Format
     * @param t1Format 原始时间字符串格式 如"yyyy/MM/dd"
     * @param outT2Str 要输出的时间字符串格式，如"MM/dd"
     */
    public static String reformat(String t1Str, String t1Format, String outT2Str) {
        // With a missing format, the input string is returned unchanged, as it is after a parse
        // failure.
        if (t1Format == null || outT2Str == null) {
            return t1Str;
        }
        try {
            SimpleDateFormat inSdf = new SimpleDateFormat(t1Format);
            Date t1 = inSdf.parse(t1Str);
            // The same formatter is reused for output by swapping its pattern, so parsing and
            // formatting share one time zone.
            inSdf.applyPattern(outT2Str);
            return inSdf.format(t1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return t1Str;
    }

}
