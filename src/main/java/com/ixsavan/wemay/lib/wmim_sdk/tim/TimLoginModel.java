package com.ixsavan.wemay.lib.wmim_sdk.tim;

import com.ixsavan.wemay.lib.wmim_sdk.p.BaseModel;

/**
 * Credentials of a Tencent IM login: the IM user id and its user signature from the app's server.
 */
public class TimLoginModel extends BaseModel {

    /**
     * Both values are final; connect() logs in again with this same pair, so new credentials need
     * a new instance passed to login.
     */
    private final String userId;
    private final String userSig;

    public TimLoginModel(String userId, String userSig) {
        this.userId = userId;
        this.userSig = userSig;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }
}
