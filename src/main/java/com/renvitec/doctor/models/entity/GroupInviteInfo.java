/*
 * Describes a group invitation that links an inviter and an invitee, each given by id, name and
 * avatar, to a group, a room number and an order; the JSON keys are the field names.
 */
package com.renvitec.doctor.models.entity;

public class GroupInviteInfo {

    /**
     * 邀请人id
     */
    public String inviteId;

    /**
     * 邀请人头像地址
     */
    public String inviteAvatar;

    /**
     * 群组id
     */
    public String groupId;

    /**
     * 邀请人姓名
     */
    public String inviteName;

    /**
     * 被邀请人id
     */
    public String inviteesId;

    /**
     * 被邀请人姓名
     */
    public String inviteesName;

    /**
     * 被邀请人头像地址
     */
    public String inviteesAvatar;

    /**
     * 房间号
     */
    public String roomNo;

    /**
     * 订单号
     */
    public String orderId;
}
