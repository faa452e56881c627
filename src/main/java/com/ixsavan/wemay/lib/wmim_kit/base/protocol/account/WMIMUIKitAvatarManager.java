/*
 * Singleton holding at most one avatar click listener. setListener replaces the previous one, and
 * getListener returns null until one is set.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.account;

/**
 * @desc:WMIM_Kit头像点击事件回调监听
 */
public enum WMIMUIKitAvatarManager {
    INSTANCE;

    private AvatarListener mListener;

    public AvatarListener getListener() {
        return mListener;
    }
    public void setListener(AvatarListener listener) {
        mListener = listener;
    }
}
