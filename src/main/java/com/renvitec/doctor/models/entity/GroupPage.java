/*
 * One page of groups with its currentPage number, an isMore flag and Group2 entries that hold id,
 * name, type, picture, number and rankVaue.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupPage {

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("isMore")
    public boolean isMore;

    @SerializedName("groups")
    public List<Group2> groups;

    /**
     * Every Group2 field is a string, number included, and the JSON key rankVaue is spelled
     * exactly as the field.
     */
    public static class Group2 {

        @SerializedName("groupId")
        public String groupId;

        @SerializedName("groupName")
        public String groupName;

        @SerializedName("groupType")
        public String groupType;

        @SerializedName("groupPicture")
        public String groupPicture;

        @SerializedName("number")
        public String number;

        @SerializedName("rankVaue")
        public String rankVaue;
    }
}
