/*
 * Fetches the RongCloud login token in two variants, one for doctors and one for users, which
 * differ only in the endpoint posted to. Both pass no parameter map and return the rongCloudToken
 * field, or null when no result data arrives.
 */
package com.ixsavan.wemay.lib.wmim_sdk.network.protocol;

import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkManager2;
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkResponse;

/**
 * 获取用户token信息
 * */
public class GetRongCloudToken {
    //融云Token请求
    private static final String GET_USER_RONG_CLOUD_TOKEN_PATH = "/imcenter/user/getrongcloudtoken";
    //融云Token请求(医生端)
    private static final String GET_DOCTOR_RONG_CLOUD_TOKEN_PATH = "/doctor/getrongcloudtoken";

    /**
     * 获取im token(doctor版本)
     */
    public String getDoctorRongCloudToken() {
        NetworkResponse<UserTokenVO> response = new NetworkResponse<UserTokenVO>() {};
        NetworkManager2.getInstance().postResponse(GET_DOCTOR_RONG_CLOUD_TOKEN_PATH, null, response);

        if (response.getResultData() != null) {
            return response.getResultData().rongCloudToken;
        }

        return null;
    }

    /**
     * 融云登录token
     */
    public String getUserRongCloudToken() {
        // Same flow as the doctor variant above, but it posts to the user path instead.
        NetworkResponse<UserTokenVO> response = new NetworkResponse<UserTokenVO>() {};
        NetworkManager2.getInstance().postResponse(GET_USER_RONG_CLOUD_TOKEN_PATH, null, response);

        if (response.getResultData() != null) {
            return response.getResultData().rongCloudToken;
        }

        return null;
    }

    /**
     * Response body shape shared by both token calls; rongCloudToken is its only field.
     */
    public static class UserTokenVO {
        public String rongCloudToken;
    }
}
