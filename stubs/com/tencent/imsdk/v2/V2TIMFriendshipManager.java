// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    /** The accounts this user has a 1:1 conversation with. */
    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) return;
        List<V2TIMFriendInfo> list = new ArrayList<>();
        for (V2TIMConversation c : V2TIMCloud.get().conversationsOf(user)) {
            if (c.type != V2TIMConversation.V2TIM_C2C) continue;
            V2TIMFriendInfo info = new V2TIMFriendInfo();
            info.userID = c.userID;
            info.userProfile = V2TIMCloud.get().profile(c.userID);
            list.add(info);
        }
        V2TIMManager.ok(callback, list);
    }
}
