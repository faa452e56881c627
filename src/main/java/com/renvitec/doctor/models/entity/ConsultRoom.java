/*
 * Gson-mapped consultation room: group and video room ids, a token, patient and doctor display
 * strings, and a list of SignUser entries giving each signer's role, id, sign and customer number.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsultRoom {

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("videoRoomId")
    public String videoRoomId;

    @SerializedName("token")
    public String token;

    @SerializedName("patientGender")
    public String patientGender;

    @SerializedName("patientAge")
    public String patientAge;

    @SerializedName("patientName")
    public String patientName;

    @SerializedName("patientAvatar")
    public String patientAvatar;

    @SerializedName("doctorAvatar")
    public String doctorAvatar;

    @SerializedName("doctorTitle")
    public String doctorTitle;

    @SerializedName("doctorDepartment")
    public String doctorDepartment;

    @SerializedName("doctorName")
    public String doctorName;

    /**
     * Null when the JSON has no signUserList key, so check it before iterating.
     */
    @SerializedName("signUserList")
    public List<SignUser> signUserList;

    public static class SignUser {

        @SerializedName("role")
        public String role;

        @SerializedName("signUserId")
        public String signUserId;

        @SerializedName("sign")
        public String sign;

        /**
         * A long, so a missing value reads as 0 rather than null.
         */
        @SerializedName("customerNo")
        public long customerNo;
    }

}
