package com.ixsavan.wemay.lib.wmim_sdk.userinfo.remote;

import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfo2;

/**
 * Where UserManager fetches a profile it holds neither in memory nor (fresh) in its database;
 * the app supplies it (its own backend).
 */
public interface RemoteUserSource {
    /**
     * userType arrives as a String, while UserInfo2 keeps it as an int. The profile or error goes
     * through the callback.
     */
    void fetchUserInfo(String userId, String userType, ValueCallback2<UserInfo2> callback);
}
