package com.ixsavan.wemay.lib.wmim_sdk.push;

/**
 * Which channel offline pushes come through, as the imcenter config says: TIM's own offline push,
 * or the vendor channels directly.
 */
public class PushChannelHelper {

    /**
     * Volatile so a change is seen on every thread; false until set.
     */
    private static volatile boolean timPushChannel;

    public static void setTimPushChannel(boolean isTim) {
        timPushChannel = isTim;
    }

    public static boolean isTimPushChannel() {
        return timPushChannel;
    }
}
