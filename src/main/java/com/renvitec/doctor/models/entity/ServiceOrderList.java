/*
 * Holds a list of service orders, each with its content and service names, introduction, picture,
 * duration and price as strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceOrderList {

    @SerializedName("list")
    public List<ServiceOrderItem> list;

    public static class ServiceOrderItem {

        @SerializedName("contentName")
        public String contentName;

        @SerializedName("serviceDuration")
        public String serviceDuration;

        @SerializedName("serviceId")
        public String serviceId;

        @SerializedName("serviceIntroduce")
        public String serviceIntroduce;

        @SerializedName("serviceName")
        public String serviceName;

        @SerializedName("servicePic")
        public String servicePic;

        @SerializedName("servicePrice")
        public String servicePrice;

        /**
         * Read from the JSON key serviceAmount rather than totalAmount, and parsed as an int, so a
         * missing key yields 0.
         */
        @SerializedName("serviceAmount")
        public int totalAmount;
    }
}
