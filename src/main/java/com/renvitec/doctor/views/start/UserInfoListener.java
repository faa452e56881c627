/*
 * Callback that receives one UserInfo object through its single method.
 */
package com.renvitec.doctor.views.start;

import com.renvitec.base.net.user.UserInfo;

public interface UserInfoListener {
    void onUserInfo(UserInfo user);
}
