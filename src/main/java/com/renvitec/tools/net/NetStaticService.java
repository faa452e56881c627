/*
 * Samples this app's network traffic on a timer and broadcasts when throughput stays low for
 * several checks in a row. onCreate starts one Timer whose RefreshTask runs on the timer thread
 * every NET_CEHCK_INTERVAL ms after START_CHECK_DELAY. Each run reads the rx+tx kilobyte counters
 * and turns the change into a per-second speed. The task shares rxtxTotal, lastSpeed, weakTimes,
 * isNetBad and lastCheckStamp with the service, and posts the broadcast through the handler so
 * sendBroadcast runs on the thread that created the service. onDestroy cancels the timer.
 */
package com.renvitec.tools.net;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：网络请求 速率过低,时间 达到 设定时长,并发出去广播
 */
public class NetStaticService extends Service {

    // 网速 过低,时间 4X3 = 12S触发器
    static final int SURE_WEAK_TIMES_LIMIT = 4;

    // 网速 过低,时间 起始延迟, 触发器 基本时间长度,网络检查时间间距
    static final long START_CHECK_DELAY = 1000;
    static final long NET_CEHCK_INTERVAL = 3000;

    //网速 过低, 上限判定值
    static final int WEAK_NET_SPEED_LIMIT = 30;

    public static final String NET_SPEED_RECEIVER_ACTION = "com.renvitec.honghu.network_speed_action";

    private Timer timer;

    /**
     * Created while the service is constructed, so it posts to that thread's looper rather than to
     * the Timer thread.
     */
    private Handler handler = new Handler();

    private long rxtxTotal = 0;
    private boolean isNetBad = false;
    /**
     * Counts consecutive checks where both the current and the previous speed were at or below
     * WEAK_NET_SPEED_LIMIT.
     */
    private int weakTimes;

    /**
     * Starts below the limit so that the very first check can count as weak.
     */
    private double lastSpeed = 1;

    private DecimalFormat showFloatFormat = new DecimalFormat("0.00");

    private Intent receiverIntent;

    private long lastCheckStamp = 0;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        super.onCreate();
        if (null == timer) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new RefreshTask(getApplicationInfo().uid), START_CHECK_DELAY, NET_CEHCK_INTERVAL); // 延时1000ms后执行，3000ms执行一次
        }

        // One intent is reused for every broadcast, and its extra is overwritten on each send.
        receiverIntent = new Intent();
        receiverIntent.setAction(NET_SPEED_RECEIVER_ACTION);
    }

    class RefreshTask extends TimerTask {
        int uid = 0;
        boolean isFirst = true;

        public RefreshTask(int uid) {
            this.uid = uid;
            // Only the first task seeds the timestamp, which gives the first interval its
            // baseline.
            if (lastCheckStamp == 0) {
                lastCheckStamp = System.currentTimeMillis();
            }
            Log.d("RefreshTask", "进程ID==" + uid);
        }

        @Override
        public void run() {
            isNetBad = false;
            long total = totalRxBytes4Uid(uid) + totalTxBytes4Uid(uid);
            // On the first run the baseline equals the current total, so the first delta is 0 KB.
            if (isFirst) {
                rxtxTotal = total;
                isFirst = false;
            }
            long increaseTotal = total - rxtxTotal;
            double speed = 0;

            long currentCheckStamp = System.currentTimeMillis();
            // Counted in whole seconds since the previous check: about 3 for steady ticks, and 1
            // on the first run after the 1000 ms delay.
            long timeDuration = (currentCheckStamp - lastCheckStamp) / 1000;
            Log.d("RefreshTask", "timeDuration 时间间隔 " + timeDuration);
            if (timeDuration <= 0) {
                speed = 0.0;
            } else {
                // Long division gives KB per second, e.g. 95 KB over 3 s gives 31, which is above
                // the limit of 30.
                speed = increaseTotal / timeDuration;
            }

            // One fast reading on either side resets the count, so the weak readings must be
            // consecutive; four of them at a 3 s interval is about 12 s.
            if (speed > WEAK_NET_SPEED_LIMIT || lastSpeed > WEAK_NET_SPEED_LIMIT) {
                weakTimes = 0;
            } else {
                weakTimes++;
            }
            rxtxTotal = total;
            lastSpeed = speed;

            Log.i("NetworkSpeedService", showFloatFormat.format(speed) + "KB/s");

            // The count resets after firing, so a link that stays slow fires again on every fourth
            // weak check.
            if (weakTimes >= SURE_WEAK_TIMES_LIMIT) {
                isNetBad = true;
                Log.i("NetworkSpeedService", "网速差 " + isNetBad);
                weakTimes = 0;
            }

            if (isNetBad) {
                handler.post(() -> {
                    receiverIntent.putExtra("isWeakNetSpeed", isNetBad);
                    sendBroadcast(receiverIntent);
                });
            }

            lastCheckStamp = currentCheckStamp;
        }

        /**
         * Falls back to device-wide counters when per-UID stats are unsupported; both paths return
         * kilobytes.
         */
        public long totalRxBytes4Uid(int appUid) {
            return TrafficStats.getUidRxBytes(appUid) == TrafficStats.UNSUPPORTED ? TrafficStats.getTotalRxBytes() / 1024 : TrafficStats.getUidRxBytes(appUid) / 1024;
        }

        public long totalTxBytes4Uid(int appUid) {
            return TrafficStats.getUidTxBytes(appUid) == TrafficStats.UNSUPPORTED ? TrafficStats.getTotalTxBytes() / 1024 : TrafficStats.getUidTxBytes(appUid) / 1024;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("NetworkSpeedService", "ondestroy");
        timer.cancel();
        timer = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
