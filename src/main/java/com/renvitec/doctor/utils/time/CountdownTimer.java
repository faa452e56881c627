package com.renvitec.doctor.utils.time;

import android.os.Handler;

/**
 * 倒计时，用来记录剩余时间
 */
 
public class CountdownTimer implements Runnable {

    public static final int MSG_HOUR_WARNING = 8345;
    public static final int MSG_MINUTE_WARNING = 8347;
    public static final int MSG_FINISHED = 8348;
    Handler handler;
    //剩余时长
    long remainingMills = 0;
    volatile boolean running = false;

    public CountdownTimer(Handler uiHandler,  long totalMills) {
        handler = uiHandler;
        remainingMills = totalMills;
        // A total of zero or less never runs; run() exits at once.
        running = totalMills > 0;
    }

    /**
     * Only the largest unit is filled in; a lower unit is left at zero, e.g. 90000 ms gives {0, 1,
     * 0}.
     */
    private long[] splitDuration(long duration) {
        long[] durationLongs = new long[3];
        durationLongs[0] = duration / 3600000;
        if (durationLongs[0] > 0) {
            return durationLongs;
        }
        durationLongs[1] = duration / 60000;
        if (durationLongs[1] > 0) {
            return durationLongs;
        }
        durationLongs[2] = (duration / 1000) % 60;
        return durationLongs;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        // Runs on its own thread and blocks while sleeping; stop() only takes effect once the
        // current sleep ends.
        while (running) {
            if (remainingMills <= 0) {
                break;
            }
            long[] durationLongs = splitDuration(remainingMills);
            if (durationLongs[0] > 0) {
                try {
                    Thread.sleep(1800000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Hours are counted down in 30-minute steps; the warning fires once, on the step
                // that brings the count from above 3600000 ms to 3600000 ms or less.
                remainingMills -= 1800000;
                if (remainingMills <= 3600000 && remainingMills + 1800000 > 3600000) {
                    handler.sendEmptyMessage(MSG_HOUR_WARNING);
                }
                continue;
            }
            if (durationLongs[1] > 0) {
                try {
                    Thread.sleep(45000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Minutes are counted down in 45-second steps; the warning fires once, on the step
                // that brings the count from above 60000 ms to 60000 ms or less.
                remainingMills -= 45000;
                if (remainingMills <= 60000 && remainingMills + 45000 > 60000) {
                    handler.sendEmptyMessage(MSG_MINUTE_WARNING);
                }
                continue;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            remainingMills -= 1000;
            if (remainingMills <= 0) {
                handler.sendEmptyMessage(MSG_FINISHED);
            }
        }
    }
}
