/*
 * Holds a group's purchase status, id, remaining days and a custom count, set through one of two
 * constructors.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description:好友分组状态
 */
public class GroupStatus {
    private String status;//分组状态 , 0 未购买，1购买成功，2购买中
    private String groupId;
    @SerializedName("days")
    private String days;//剩余可用天数
    int customCount = 0;

    /**
     * This constructor sets days to empty text rather than leaving it null.
     */
    public GroupStatus(String groupId, String status, int customCount) {
        this.groupId = groupId;
        this.status = status;
        days = "";
        this.customCount = customCount;
    }

    /**
     * customCount keeps its initial 0 here.
     */
    public GroupStatus(String groupId, String status, String days) {
        this.groupId = groupId;
        this.status = status;
        this.days = days;
    }
}
