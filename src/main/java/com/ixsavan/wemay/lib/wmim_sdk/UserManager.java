/*
 * Declares the user-profile operations a platform supplies: setting the remote source used for
 * lookups, updating and saving a profile, and fetching one through a callback.
 */
package com.ixsavan.wemay.lib.wmim_sdk;

import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfo2;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.remote.RemoteUserSource;

/**
 * IM user profiles (BaseManager.getUserInfoManager()): memory, database, then the app's source.
 */
public abstract class UserManager {
    public abstract void setRemoteSource(RemoteUserSource remoteSource);

    public abstract void updateUserInfo(String userId, String targetId, String image, String role);

    /**
     * The profile arrives through the callback, not as a return value.
     */
    public abstract void getUserInfo(String userId, String userType, ValueCallback2<UserInfo2> callback);

    public abstract void saveUserInfo(UserInfo2 userInfo, String header, ResultCallback callback);
}
