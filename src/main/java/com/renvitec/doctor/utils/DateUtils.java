/*
 * Parses, formats and compares date strings and millisecond timestamps using the device's default
 * locale and time zone. Most public methods take a string and a pattern, turn it into a Calendar
 * through parseCalendar, then read one field or compare two instants. The relative-display methods
 * find local midnight of today and yesterday and use them to choose an output pattern. Each call
 * creates its own SimpleDateFormat, so calls share no formatter state.
 */
package com.renvitec.doctor.utils;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String SHORT_DATE_TIME_FORMAT = "MM-dd HH:mm";
    public static final String SHORT_DATE_FORMAT = "MM-dd";
    public static final String TIME_FORMAT = "HH:mm";

    private static final HashMap<Integer, String> WEEK_DAY_NAMES = new HashMap<Integer, String>() {
        {
            put(Calendar.SUNDAY, "日");
            put(Calendar.MONDAY, "一");
            put(Calendar.TUESDAY, "二");
            put(Calendar.WEDNESDAY, "三");
            put(Calendar.THURSDAY, "四");
            put(Calendar.FRIDAY, "五");
            put(Calendar.SATURDAY, "六");
        }
    };

    /**
     * 展示日期
     */
    public static String convertFormat(String text, String formatFrom, String formatTo) {
        // Parsing with a ParsePosition starts at index 0 and stops where the pattern match ends,
        // so trailing text is ignored. On a mismatch it returns null instead of throwing. Example:
        // "13:45:10" from "HH:mm:ss" to "HH:mm" gives "13:45".
        SimpleDateFormat sdfFrom = new SimpleDateFormat(formatFrom, Locale.getDefault());
        SimpleDateFormat sdfTo = new SimpleDateFormat(formatTo, Locale.getDefault());
        return sdfTo.format(sdfFrom.parse(text, new ParsePosition(0)));
    }

    private static Calendar getCalendar(final long millis) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * setTime replaces the whole calendar value, so fields missing from the pattern keep
     * SimpleDateFormat's epoch defaults rather than the current date. For example, a "MM-dd"
     * string parses into the epoch year, not this year.
     */
    private static Calendar parseCalendar(String date, String formatString) {
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.getDefault());
        Date parseDate = format.parse(date, new ParsePosition(0));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate);
        return calendar;
    }

    /**
     * 获得指定时间在月份中的日期
     *
     */
    public static int getDayOfMonth(String date, @DateFormatHint String formatString) {
        Calendar calendar = parseCalendar(date, formatString);
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获得指定时间距离现在的间隔（毫秒）
     *
     */
    public static long getMillisSince(String date, @DateFormatHint String format) {
        // The result is now minus the parsed time, so it is positive for past moments. A time five
        // minutes ago gives about 300000.
        Calendar now = Calendar.getInstance();
        Calendar instance = parseCalendar(date, format);
        return diffMillis(now, instance);
    }

    /**
     * 获得指定时间直接的间隔（毫秒）
     *
     */
    public static long getMillisBetween(String date, String futher, @DateFormatHint String format) {
        // The result is date minus futher, so it is positive when the first string is the later
        // one.
        Calendar first = parseCalendar(date, format);
        Calendar second = parseCalendar(futher, format);
        return diffMillis(first, second);
    }

    private static long diffMillis(Calendar first, Calendar second) {
        long timeBegin = first.getTimeInMillis();
        long timeEnd = second.getTimeInMillis();
        return timeBegin - timeEnd;
    }

    /**
     * @param timeInMillis   毫秒数
     * @param field          Calendar.MINUTE(分钟)类型，或者SECOND(秒)类型
     * @param formatPattern 展示模板
     */
    public static String formatTime(long timeInMillis, int field, @DateFormatHint String formatPattern) {
        // Zero or negative input gives an empty string. With Calendar.MILLISECOND the value is
        // taken as an epoch timestamp. Any other field only sets that field on the current time,
        // and the calendar is lenient: field MINUTE with 90 rolls over to 30 minutes into the next
        // hour.
        if (timeInMillis > 0) {
            Calendar calendar = Calendar.getInstance();
            if (field == Calendar.MILLISECOND) {
                calendar.setTimeInMillis(timeInMillis);
            } else {
                calendar.set(field, (int) timeInMillis);
            }
            SimpleDateFormat format = new SimpleDateFormat(formatPattern, Locale.getDefault());
            return format.format(calendar.getTime());
        } else {
            return "";
        }
    }

    public static String formatRelativeTime(long utc, String datefmt0, String datefmt1, String datefmt2) {
        if(utc > 0L) {
            // 14 is Calendar.MILLISECOND, so utc is read as an epoch timestamp. It is rendered to
            // a full date-time string and parsed again, which drops its milliseconds.
            String dateTime = formatTime(utc, 14, "yyyy-MM-dd HH:mm:ss");
            return formatRelativeDate(dateTime, "yyyy-MM-dd HH:mm:ss", datefmt0, datefmt1, datefmt2);
        } else {
            return "";
        }
    }

    /**
     * 按今天、昨天、更早分别使用对应格式格式化时间
     *
     * 对应格式为空时采用默认格式。
     */
    public static String formatRelativeDate(String date, @DateFormatHint String originFormat, String dateFormatToday, String dateFormatYesterday, String dateFormatBefore) {
        String result = "";
        if (!TextUtils.isEmpty(date)) {
            Calendar today = Calendar.getInstance();
            SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Formatting today as a date only and parsing it back yields local midnight, which
            // becomes the start of the "today" range.
            long todayTimeMillis = parseToMillis(todayFormat.format(today.getTime()), "yyyy-MM-dd");
            today.setTimeInMillis(todayTimeMillis);

            // yesterday is a clone, so subtracting a day leaves the today boundary untouched.
            Calendar yesterday = (Calendar) today.clone();
            yesterday.add(Calendar.DATE, -1);

            Calendar calendar = parseCalendar(date, originFormat);
            String formatPattern;
            // The comparison is by instant, so anything at or after today's midnight, including
            // future times, counts as today. A time of 23:50 on the previous day falls into the
            // second branch and shows as "昨天 23:50" by default.
            if (calendar.compareTo(today) >= 0) {
                formatPattern = TextUtils.isEmpty(dateFormatToday) ? TIME_FORMAT : dateFormatToday;
            } else if (calendar.compareTo(yesterday) >= 0) {
                formatPattern = TextUtils.isEmpty(dateFormatYesterday) ? "昨天 HH:mm" : dateFormatYesterday;
            } else {
                formatPattern = TextUtils.isEmpty(dateFormatBefore) ? MINUTE_FORMAT : dateFormatBefore;
            }
            // The original string is parsed again with the chosen pattern rather than formatting
            // the calendar already built.
            result = convertFormat(date, originFormat, formatPattern);
        }
        return result;
    }

    public static int getHourOfDay(String date, @DateFormatHint String originFormat) {
        Calendar calendar = parseCalendar(date, originFormat);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /*
        判断当日如果刚好跨天则需要显示 昨天 文字
     */
    public static String formatSmartTime(long timeMillisecond) {
        // Like formatRelativeDate, this uses calendar days: from today's local midnight shows a
        // time, from yesterday's midnight up to today's shows "昨天".
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayTimeMillis = today.getTimeInMillis();

        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DATE, -1);
        long yesterdayTimeMillis = yesterday.getTimeInMillis();

        Date date = new Date(timeMillisecond);

        String targetDateFormat = "";
        if (timeMillisecond >= todayTimeMillis) {
            targetDateFormat = new SimpleDateFormat(DateUtils.TIME_FORMAT).format(date);
        } else if (timeMillisecond >= yesterdayTimeMillis){
            // Unlike formatRelativeDate's default, yesterday shows only the word, with no time.
            // Older values show the date alone.
            targetDateFormat = "昨天";
        } else {
            targetDateFormat = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        return targetDateFormat;
    }

    /**
     * 获得指定时间距离现在的间隔（毫秒）
     *
     */
    public static long getMillisUntil(String date, @DateFormatHint String format) {
        Calendar now = Calendar.getInstance();
        // The result is target minus now, the opposite sign of getMillisSince. A target one minute
        // ahead gives about 60000.
        long targetMillis = parseToMillis(date, format);
        return targetMillis - now.getTimeInMillis();
    }

    public static long parseToMillis(String date, @DateFormatHint String format) {
        Calendar calendar = parseCalendar(date, format);
        return calendar.getTimeInMillis();
    }

    public static int getMinuteOfHour(String date, @DateFormatHint String originFormat) {
        Calendar calendar = parseCalendar(date, originFormat);
        return calendar.get(Calendar.MINUTE);
    }

    public static int getMonth(String date, @DateFormatHint String originFormat) {
        Calendar calendar = parseCalendar(date, originFormat);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;

    }

    public static int getSecondOfMinute(String date, @DateFormatHint String originFormat) {
        Calendar calendar = parseCalendar(date, originFormat);
        return calendar.get(Calendar.SECOND);
    }

    /**
     * 时间转为 星期 ： 周三
     *
     */
    private static String getWeekDayName(String date, @DateFormatHint String originFormat) {
        Calendar calendar = parseCalendar(date, originFormat);
        // DAY_OF_WEEK is 1 (Sunday) to 7, and the map has all seven keys. The result is the single
        // day character; any "周" prefix is left to the caller.
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        String name = WEEK_DAY_NAMES.get(index);
        return name;
    }

    public static int getYear(String date, @DateFormatHint String originFormat) {
        Calendar calendar = parseCalendar(date, originFormat);
        return calendar.get(Calendar.YEAR);
    }

    public static boolean isToday(String date, @DateFormatHint String originFormat) {
        Calendar today = Calendar.getInstance();
        Calendar calendar = parseCalendar(date, originFormat);
        return isSameDayCalendar(today, calendar);
    }

    public static boolean isSameDay(String date, String dateTo, @DateFormatHint String originFormat) {
        Calendar calendar = parseCalendar(date, originFormat);
        Calendar calendar2 = parseCalendar(dateTo, originFormat);

        return isSameDayCalendar(calendar, calendar2);
    }

    /**
     * Compares year, month and day-of-month, each in its own calendar's zone. Every caller builds
     * both calendars through Calendar.getInstance, so both use the default zone.
     */
    private static boolean isSameDayCalendar(Calendar calendar, Calendar other) {
        boolean isSameYear = calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR);
        boolean isSameMonth = calendar.get(Calendar.MONTH) == other.get(Calendar.MONTH);
        boolean isSameDay = calendar.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH);
        return isSameYear && isSameMonth && isSameDay;
    }

    /**
     * 格式化语音时长
     *
     * @param duration 秒
     *
     * @return 分:秒，如 59:49
     */
    public static String formatDuration(long duration) {
        // Durations under an hour trace as expected: 125 seconds gives minute 2 and second 5, so
        // "2:05", and 3589 seconds gives "59:49".
        long hour = duration / 60 / 60;
        duration = duration - hour * 60 * 60;
        long minute = duration / 60;
        long second = duration - minute * 60;

        String formatted;
        String strHour = String.valueOf(hour);
        String strMinute = String.valueOf(minute);
        String strSecond = String.valueOf(second);
        // Only seconds are padded to two digits; minutes print as-is.
        strSecond = second < 10 ? ("0" + strSecond) : strSecond;
        formatted = String.format(Locale.getDefault(), "%s:%s", strMinute, strSecond);

        return formatted;
    }

    /**
     * With SOURCE retention the marker is dropped at compile time. It only flags pattern
     * parameters for readers and tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DateFormatHint {
    }

}
