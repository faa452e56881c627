/*
 * Holds an office name with the doctor cards listed under it, filled by Gson from the
 * SerializedName keys.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DoctorBusinessCardInfo {

    @SerializedName("officeName")
    public String officeName;
    @SerializedName("doctorCards")
    public List<DoctorCardsBean> doctorCards;

    /**
     * Only this card class implements Serializable; the outer holder does not, so a single card
     * supports Java serialization but the whole response does not.
     */
    public static class DoctorCardsBean implements Serializable {

        @SerializedName("employCode")
        public String employCode;
        @SerializedName("officeId")
        public String officeId;
        @SerializedName("orgId")
        public String orgId;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("doctorName")
        public String doctorName;
        @SerializedName("title")
        public String title;
        @SerializedName("photo")
        public String photo;
        @SerializedName("userCode")
        public String userCode;
    }
}
