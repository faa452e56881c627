package com.ixsavan.wemay.lib.wmim_kit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times (seconds) as a chat shows them.
 */
public final class TimeUtils {

    /** A new time line shows when messages are this far apart, in seconds. */
    public static final long TIME_GAP = 5 * 60;

    private TimeUtils() {
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String formatTime(long seconds) {
        // Zero and negative times give an empty string.
        if (seconds <= 0) return "";
        Calendar time = Calendar.getInstance();
        // seconds * 1000 is long arithmetic, so large second counts do not overflow int.
        time.setTimeInMillis(seconds * 1000);
        Calendar today = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
        if (sameDay(time, today)) return hm;
        // Stepping a clone of today back one day also crosses year ends: the day before 1 January
        // is 31 December of the year before.
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(time, yesterday)) return "昨天 " + hm;
        String pattern = time.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * The gap must be strictly more than TIME_GAP, so messages exactly 300 s apart share a time
     * line. The order of the two does not matter.
     */
    public static boolean shouldShowTime(long current, long previous) {
        return Math.abs(current - previous) > TIME_GAP;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
