package com.renvitec.doctor.third.share.callback;

/**
 * shareType is a ShareChannels value or "sms"; cancel also arrives as onShareFailed.
 */
public interface ShareCallback {
    /**
     * 分享成功回调
     *
     * @param shareType 分享渠道
     */
    public void onShareSuccess(String shareType);

    /**
     * 分享失败回调
     *
     * @param shareType 分享渠道
     */
    public void onShareFailed(String shareType);
}
