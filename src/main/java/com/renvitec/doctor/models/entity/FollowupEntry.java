/*
 * Holds a follow-up entry's name, avatar, count and followupVisibleStatus, each parsed by Gson as
 * a string from the same-named JSON key.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class FollowupEntry {

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("count")
    public String count;

    @SerializedName("followupVisibleStatus")
    public String followupVisibleStatus;

    @SerializedName("name")
    public String name;
}
