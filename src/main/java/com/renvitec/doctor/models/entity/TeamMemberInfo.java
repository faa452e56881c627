package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A member of a team chat (/teamadvice/chatgroup/members): a doctor of the team or the patient side.
 */
public class TeamMemberInfo {

    /** 1 = doctor of the team, else the patient or a family member */
    @SerializedName("type")
    public int type;

    /**
     * Keys are pinned by SerializedName and survive field renames.
     */
    @SerializedName("avatar")
    public String avatar;

    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    @SerializedName("hospital")
    public String hospital;

    /** e.g. the team leader mark */
    @SerializedName("label")
    public String label;

    /** the patient's sex and age line */
    @SerializedName("info")
    public String info;

    /**
     * Only type 1 is a doctor. A missing type reads 0 and counts as the patient side.
     */
    public boolean isDoctor() {
        return type == 1;
    }
}
