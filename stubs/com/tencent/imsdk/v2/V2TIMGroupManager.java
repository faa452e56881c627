// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * The filter and nextSeq arguments are ignored, so every member comes back in one result with
 * nextSeq left at 0, unlike the SDK, which filters members by role and pages them.
 */
public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        if (V2TIMManager.getInstance().requireLogin(callback) == null) return;
        List<V2TIMGroupMemberFullInfo> members = V2TIMCloud.get().members(groupID);
        if (members == null) {
            V2TIMManager.fail(callback, 10010, "group not found");
            return;
        }
        V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
        result.memberInfoList.addAll(members);
        V2TIMManager.ok(callback, result);
    }

    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().requireLogin(callback) == null) return;
        List<V2TIMGroupMemberFullInfo> members = V2TIMCloud.get().members(groupID);
        if (members != null) {
            for (V2TIMGroupMemberFullInfo member : members) {
                if (member.userID.equals(info.userID)) {
                    member.nameCard = info.nameCard;
                    V2TIMManager.ok(callback);
                    return;
                }
            }
        }
        V2TIMManager.fail(callback, 10007, "not a group member");
    }
}
