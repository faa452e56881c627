/*
 * Wraps a single cardInfo object describing a doctor's card, in which every detail,
 * certificationStatus and sex included, is kept as a string.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DoctorCardInfo {

    @SerializedName("cardInfo")
    public DoctorCardDetail cardInfo;

    /**
     * Serializes the wrapper and its nested card with a new default Gson, giving JSON with the
     * same keys as the input and with null fields dropped.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class DoctorCardDetail {

        @SerializedName("certificationStatus")
        public String certificationStatus;

        @SerializedName("doctorId")
        public String doctorId;

        @SerializedName("doctorName")
        public String doctorName;

        @SerializedName("keshiName")
        public String keshiName;

        @SerializedName("organization")
        public String organization;

        @SerializedName("photo")
        public String photo;

        @SerializedName("qrcode")
        public String qrcode;

        @SerializedName("sex")
        public String sex;

        @SerializedName("title")
        public String title;

        @SerializedName("workerId")
        public String workerId;
    }
}
