package com.renvitec.ui.utils;

/***
 * 频繁点击工具类
 */
public class FrequentClickUtils {

    /**
     * Shared by every caller, so a click anywhere starts the 600 ms window for all of them.
     */
    public static long sLastClick;

    private FrequentClickUtils() {
    }

    /***
     * 点击频率过快时 阻断操作
     * <p>
     * <code>
     * if( FrequentClickUtil.match() ) {
     * return;
     * }
     * </code>
     *
     * @return 点击过快返回true
     */
    public static boolean match() {
        // Only an accepted click resets the timestamp, so repeated fast taps stay blocked until
        // 600 ms pass after the last accepted one.
        if (System.currentTimeMillis() - sLastClick <= 600) {
            return true;
        } else {
            sLastClick = System.currentTimeMillis();
            return false;
        }
    }
}
