/*
 * Gson model of a doctor's contact groups: ranked patient groups, ranked social groups, and
 * disease tag groups without a rank. toString returns the JSON form through a fresh Gson.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendInfo {
    /**
     * groupType : 0
     * groupName : 高血压
     * groupPicture :
     * groupId : 08257e82-a059-4fe9-8d97-c22c9e57f0a5
     * number : 3619
     * rankVaue : 246
     */
    @SerializedName("patiens")
    public List<GroupItemWithRank> patienGroup;//我的患者

    /**
     * The JSON key groups fills socialGroups, just as the key patiens fills patienGroup above.
     */
    @SerializedName("groups")
    public List<GroupItemWithRank> socialGroups;//我的社群

    @SerializedName("tagGroups")
    public List<TagGroupItem> tagGroups;//疾病标签

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * The count and rank arrive as strings, so sorting by rankVaue or adding up number needs
     * parsing first.
     */
    public static class GroupItemWithRank {
        @SerializedName("groupType")
        public String groupType;//患者分组0  社群分组1 探访分组2 （该字段不准）
        @SerializedName("groupName")
        public String groupName;//分组名称
        @SerializedName("groupPicture")
        public String groupPicture;//分组头像
        @SerializedName("groupId")
        public String groupId;//分组id
        @SerializedName("number")
        public String number;//患者的个数
        @SerializedName("rankVaue")
        public String rankVaue;//分组的排列顺序值（ 统一）
    }

    /**
     * Same shape as GroupItemWithRank, minus the rank value.
     */
    public static class TagGroupItem {
        @SerializedName("groupType")
        public String groupType;//患者分组0  社群分组1  标签分组3 （该字段不准）
        @SerializedName("groupName")
        public String groupName;//分组名称
        @SerializedName("groupPicture")
        public String groupPicture;//分组头像
        @SerializedName("groupId")
        public String groupId;//分组id
        @SerializedName("number")
        public String number;//患者的个数
    }
}
