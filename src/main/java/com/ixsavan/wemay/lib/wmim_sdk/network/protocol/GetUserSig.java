/*
 * Fetches a Tencent IM userSig for either a doctor or a user account by posting to the matching
 * endpoint with no parameter map. Unlike the token calls, each method returns the whole UserSigVO,
 * so the caller gets the accountId together with its signature, or null when no result data comes
 * back.
 */
package com.ixsavan.wemay.lib.wmim_sdk.network.protocol;

import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkManager2;
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkResponse;

/**
 * 获取用户sig
 * */
public class GetUserSig {
    /**
     * 获取腾讯的userSig for user
     * */
    private static final String GET_USER_TIM_USER_SIG_PATH = "/imcenter/tx/user/getUserSig";

    /**
     * 获取腾讯的userSig for doctor
     * */
    private static final String GET_DOCTOR_TIM_USER_SIG_PATH = "/imcenter/tx/doctor/getUserSig";

    public UserSigVO getDoctorTimUserSig() {
        NetworkResponse<UserSigVO> response = new NetworkResponse<UserSigVO>() {};
        NetworkManager2.getInstance().postResponse(GET_DOCTOR_TIM_USER_SIG_PATH, null, response);

        if (response.getResultData() != null) {
            return response.getResultData();
        }

        return null;
    }

    public UserSigVO getUserTimUserSig() {
        NetworkResponse<UserSigVO> response = new NetworkResponse<UserSigVO>() {};
        NetworkManager2.getInstance().postResponse(GET_USER_TIM_USER_SIG_PATH, null, response);

        if (response.getResultData() != null) {
            return response.getResultData();
        }

        return null;
    }

    /**
     * Shared by both calls; accountId and userSig come from the same response.
     */
    public static class UserSigVO {
        public String accountId;
        public String userSig;
    }
}
