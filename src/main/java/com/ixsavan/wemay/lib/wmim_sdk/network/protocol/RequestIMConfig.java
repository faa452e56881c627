/*
 * Requests the common IM configuration for the current user and, as side effects, records the push
 * channel choice and the data-tracking flag. isNeedTrace is static state shared by all callers; it
 * starts as true and is overwritten on each request that returns result data, or through
 * setIsNeedTrace.
 */
package com.ixsavan.wemay.lib.wmim_sdk.network.protocol;

import android.text.TextUtils;

import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkManager2;
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkResponse;
import com.ixsavan.wemay.lib.wmim_sdk.push.PushChannelHelper;

import java.util.HashMap;

/**
 * 请求通用协议
 */
public class RequestIMConfig {
    /**请求im配置——公共配置*/
    private static final String REQUEST_COMMON_PATH = "/imcenter/config/common";
    private static final String PARAM_ACCOUNT_ID = "accountId";
    private static boolean isNeedTrace = true;

    public static boolean isNeedTrace() {
        return isNeedTrace;
    }

    public static void setIsNeedTrace(boolean needTrace) {
        isNeedTrace = needTrace;
    }

    /**融云*/
    public static final String RONG_TYPE = "1";
    /**腾讯云*/
    public static final String TIM_TYPE = "2";

    //需要提交日志
    private static final String NEED_TRACE = "0";

    /**
     * 请求服务器端通用协议
     */
    public CommonConfigVO requestIMConfig() {
        //获取公共配置
        String accountId = BaseManager.getInstance().getUserId(2);
        // A missing user id is sent as an empty string rather than null.
        accountId = TextUtils.isEmpty(accountId) ? "" : accountId;
        HashMap<String, String> imParamMap = new HashMap<>();
        imParamMap.put(PARAM_ACCOUNT_ID, accountId);

        NetworkResponse<CommonConfigVO> response = new NetworkResponse<CommonConfigVO>() {};
        NetworkManager2.getInstance().postResponse(REQUEST_COMMON_PATH, imParamMap, response);

        if (response.getResultData() != null) {
            // A pushChannel equal to TIM_TYPE selects TIM push; RONG_TYPE, any other value or null
            // gives false, since equalsIgnoreCase(null) returns false.
            boolean isTIM = TIM_TYPE.equalsIgnoreCase(response.getResultData().pushChannel);
            PushChannelHelper.setTimPushChannel(isTIM);
            // Tracing is on only when dataTrackingSwitch equals NEED_TRACE; with no result data,
            // both flags keep their previous values.
            isNeedTrace = NEED_TRACE.equalsIgnoreCase(response.getResultData().dataTrackingSwitch);
            return response.getResultData();
        }

        return null;
    }

    public static class CommonConfigVO {
        public String dataTrackingSwitch;
        public String imSwitch;
        /**
         * RONG_TYPE;TIM_TYPE
         * */
        public String pushChannel;
    }
}
