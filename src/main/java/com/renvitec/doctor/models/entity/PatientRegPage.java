/*
 * Holds one page of registered patients with an isMore flag; each entry keeps customerRegId,
 * orderId, name, gender, photo and time as strings and age as an int.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientRegPage {

    @SerializedName("isMore")
    public boolean isMore;

    @SerializedName("list")
    public List<PatientRegItem> list;

    public static class PatientRegItem {

        /**
         * age parses as a number, so a missing key leaves it at 0.
         */
        @SerializedName("age")
        public int age;

        @SerializedName("customerRegId")
        public String customerRegId;

        @SerializedName("gender")
        public String gender;

        @SerializedName("name")
        public String name;

        @SerializedName("orderId")
        public String orderId;

        @SerializedName("photo")
        public String photo;

        @SerializedName("time")
        public String time;
    }
}
