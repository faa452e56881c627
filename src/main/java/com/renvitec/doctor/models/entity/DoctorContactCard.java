/*
 * Carries a doctor's contact card as Gson fills it from JSON: doctor, department, hospital and
 * title names, a phone number, photo and home-page strings, and two separate QR code fields,
 * qrcode and shareDoctorQrcode.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class DoctorContactCard {

    @SerializedName("departmentName")
    public String departmentName;

    @SerializedName("doctorHomePage")
    public String doctorHomePage;

    @SerializedName("doctorName")
    public String doctorName;

    @SerializedName("doctorUserId")
    public String doctorUserId;

    @SerializedName("hospitalName")
    public String hospitalName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("photo")
    public String photo;

    @SerializedName("professionTitleName")
    public String professionTitleName;

    @SerializedName("qrcode")
    public String qrcode;

    @SerializedName("shareDoctorQrcode")
    public String shareDoctorQrcode;
}
