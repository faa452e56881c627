/*
 * Wraps a patient order detail under the detail key: age, gender, name, photo, package name and
 * time, plus a list of order contents.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailResponse {

    @SerializedName("detail")
    public OrderDetail detailBean;

    public static class OrderDetail {

        @SerializedName("age")
        public int age;

        @SerializedName("customerRegId")
        public String customerRegId;

        @SerializedName("gender")
        public String gender;

        @SerializedName("name")
        public String name;

        /**
         * The JSON key is list, not orderFormInfoVoList; the field can be renamed freely, but
         * changing the annotation stops the list from parsing.
         */
        @SerializedName("list")
        public List<OrderDetailItem> orderFormInfoVoList;

        @SerializedName("packageName")
        public String packageName;

        @SerializedName("photo")
        public String photo;

        @SerializedName("time")
        public String time;

        public static class OrderDetailItem {

            @SerializedName("contentName")
            public String contentName;

            @SerializedName("doctorSubServiceId")
            public String doctorSubServiceId;

            /**
             * totalAmount and validAmount are ints, for example 5 and 3, and are parsed as
             * numbers, so a fractional value makes Gson throw.
             */
            @SerializedName("totalAmount")
            public int totalAmount;

            @SerializedName("validAmount")
            public int validAmount;
        }
    }
}
