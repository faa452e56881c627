/*
 * Carries a doctor's online profile as parsed by Gson, with every field, star and
 * certificationStatus included, held as a string.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 在线医生信息
 */
public class DoctorOnlineProfile {
    @SerializedName("sex")
    public String sex;
    @SerializedName("name")
    public String name;
    @SerializedName("photo")
    public String photo;
    @SerializedName("status")
    public String status;
    @SerializedName("payVisible")
    public String payVisible;
    @SerializedName("title")
    public String title;
    /**
     * 好评率
     */
    @SerializedName("star")
    public String star;
    @SerializedName("openRenmai")
    public String openRenmai;
    /**
     * 医生认证状态
     */
    @SerializedName("certificationStatus")
    public String certificationStatus;

    /**
     * Builds the text by hand under the label UserOnlineStatus, quoting each value, so a null
     * field prints as 'null'; certificationStatus does not appear in the output.
     */
    @Override
    public String toString() {
        return "UserOnlineStatus{" +
                "sex='" + sex + '\'' +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", status='" + status + '\'' +
                ", payVisible='" + payVisible + '\'' +
                ", title='" + title + '\'' +
                ", star='" + star + '\'' +
                ", openRenmai='" + openRenmai + '\'' +
                '}';
    }
}
