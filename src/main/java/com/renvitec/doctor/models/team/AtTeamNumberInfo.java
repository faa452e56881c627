package com.renvitec.doctor.models.team;

import com.google.gson.annotations.SerializedName;

/**
 * A team chat member who can be @-mentioned (/teamadvice/chatgroup/remind/list).
 */
public class AtTeamNumberInfo {

    /** the member's IM account id, the mention's target */
    @SerializedName("imUserId")
    public String imUserId;

    /**
     * The JSON keys are fixed by the annotations, so renaming a Java field keeps the mapping.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("avatar")
    public String avatar;
}
