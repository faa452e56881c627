package com.ixsavan.wemay.lib.wmim_sdk.tim;

import com.ixsavan.wemay.lib.wmim_sdk.p.BaseInfo;

/**
 * What the Tencent IM platform is set up with: the app's SDKAppID.
 */
public class TimSdkInfo extends BaseInfo {

    /**
     * Read only by TimManager.init, which passes it to initSDK as the SDKAppID.
     */
    private final int sdkAppId;

    public TimSdkInfo(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
