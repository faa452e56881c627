// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    String userID;
    V2TIMUserFullInfo userProfile;

    public String getUserID() {
        return userID;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
