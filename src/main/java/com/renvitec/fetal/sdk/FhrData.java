/*
 * Holds one fetal monitoring sample per 500 ms and formats second counts for display; the
 * two-argument constructor sets only heart rate and contraction, leaving the other fields at 0.
 */
package com.renvitec.fetal.sdk;

import java.util.Locale;

/**
 * 胎心数据: 每 500ms 一个采样 (胎心率、宫缩、标识位), 以及时间格式化
 */
public class FhrData {

    /** 秒数转为 "mm:ss" */
    public static String formatTime(int seconds) {
        // Negative input shows as 00:00, and minutes never roll into hours, so 3725 seconds gives
        // "62:05".
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static class FhrSample {
        public int heartRate;
        public int toco;
        public int ecg;
        public int flags;
        public int extraFlags;
        /** 胎动标记 */
        public int movement;
        /** 宫缩复位标记 */
        public int contraction;

        public FhrSample() {
        }

        public FhrSample(int heartRate, int toco) {
            this.heartRate = heartRate;
            this.toco = toco;
        }
    }
}
