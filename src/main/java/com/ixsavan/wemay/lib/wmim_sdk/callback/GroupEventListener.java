package com.ixsavan.wemay.lib.wmim_sdk.callback;

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.List;
import java.util.Map;

/**
 * Abstract with empty defaults so listeners override only the group events they handle.
 */
public abstract class GroupEventListener {
    /**
     * 群成员被禁言时的回调
     * @param groupID 群ID
     * @param opUser  禁言的处理人
     * @param isMuted 是否被禁言
     */
    public void onGroupMemberMarked(String groupID, V2TIMGroupMemberInfo opUser, boolean isMuted, String groupName) {}

    /**
     * 群组邀请成员时的回调
     * @param groupID 群ID
     * @param operator 邀请人
     * @param memberList 邀请的成员
     */
    public void onMembersInvited(String groupID, V2TIMGroupMemberInfo operator, List<V2TIMGroupMemberInfo> memberList) {}

    /**
     * 群属性的变化时的回调
     * @param groupID 群ID
     * @param groupAttributeMap 变化的属性列表
     */
    public void onGroupInfoMapChanged(String groupID, Map<String, String> groupAttributeMap) {}

    /**
     * 群被解散
     * @param groupID 群ID
     */
    public void onGroupDismissed(String groupID) {}

    /**
     * 成员退群时的回调
     * @param groupID 群ID
     * @param member 退群成员
     */
    public void onMemberExit(String groupID, V2TIMGroupMemberInfo member) {}

    /**
     * 群部分属性变化回调
     * @param groupID 群ID
     * @param changeInfoList 群信息变化列表
     */
    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfoList) {}

    /**
     * 群成员被踢出群时的回调
     * @param groupID  群ID
     * @param member 被踢成员
     */
    public void onMemberKicked(String groupID, V2TIMGroupMemberInfo member) {}

    /**
     * 新成员入群时回调
     * @param groupID 群ID
     * @param memberList 成员列表
     */
    public void onMembersAdded(String groupID, List<V2TIMGroupMemberInfo> memberList) {}

    /**
     * 群成员信息变更
     * @param groupID 群ID
     * @param v2TIMGroupMemberChangeInfoList 群变化列表
     */
    public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {}

    /**
     * 收到入群邀请的回调
     * @param groupID  群ID
     * @param operator 管理员
     * @param memberList 成员列表
     */
    public void onMemberInvited(String groupID, V2TIMGroupMemberInfo operator, List<V2TIMGroupMemberInfo> memberList){}

    /**
     * 管理员撤销成员时回调
     * @param groupID 群ID
     * @param opUser 管理员
     * @param memberList 成员列表
     */
    public void onMemberRevoked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList){}

    /**
     * 设置群成员为管理员的回调
     * @param groupID 群ID
     * @param member 成员
     */
    public void onMemberAdminChanged(String groupID, V2TIMGroupMemberInfo member) {}

    /**
     * Only the group id is passed; fetch details separately if they are needed.
     */
    public void onGroupCreated(String groupID) {}

    /**
     * 群名变化
     */
    public void onGroupNameChanged(String groupID, V2TIMGroupMemberInfo operator, String name) {}

    /**
     * 群自定义数据变化
     */
    public void onGroupCustomDataChanged(String groupID, byte[] data) {}

    /**
     * 自己离开群聊的回调
     * @param groupId 群id
     */
    public void onMemberLeft(String groupId, V2TIMGroupMemberInfo user, List<V2TIMGroupMemberInfo> groupMemberInfo) {}
}
