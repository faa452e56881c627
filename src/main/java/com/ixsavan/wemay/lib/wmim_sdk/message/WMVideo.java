package com.ixsavan.wemay.lib.wmim_sdk.message;

/**
 * The video file of a video element: size in bytes, duration in seconds.
 */
public class WMVideo {

    private long size;
    /**
     * Duration is an int, size a long; both stay 0 until set.
     */
    private int duaration;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDuaration() {
        return duaration;
    }

    public void setDuaration(int duaration) {
        this.duaration = duaration;
    }
}
