// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    /**
     * Empty here, unlike the SDK's, which reports current and total sizes.
     */
    public static class V2ProgressInfo {
    }
}
