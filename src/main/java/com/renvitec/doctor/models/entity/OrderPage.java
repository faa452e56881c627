/*
 * One page of orders with currentPage, totalPage, a totalFee string and Order entries. toString
 * writes the whole object, orders included, back to JSON with Gson.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderPage {

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("totalPage")
    public int totalPage;

    @SerializedName("totalFee")
    public String totalFee;

    @SerializedName("orders")
    public List<Order> orders;

    public static class Order {

        @SerializedName("orderDate")
        public String orderDate;

        @SerializedName("groupId")
        public String groupId;

        @SerializedName("orderEndDate")
        public String orderEndDate;

        @SerializedName("groupName")
        public String groupName;

        @SerializedName("orderItem")
        public String orderItem;

        /**
         * orderStatus and orderType are ints, 0 when absent, while orderFee stays a string.
         */
        @SerializedName("orderStatus")
        public int orderStatus;

        @SerializedName("orderType")
        public int orderType;

        @SerializedName("orderFee")
        public String orderFee;

        @SerializedName("sex")
        public String sex;

        @SerializedName("huanzhexm")
        public String huanzhexm;

        @SerializedName("huanzhetx")
        public String huanzhetx;

        @SerializedName("patientWeimaihao")
        public String patientWeimaihao;

        /**
         * A long that reads as 0 when the key is absent.
         */
        @SerializedName("questionId")
        public long questionId;

        @SerializedName("unit")
        public String unit;
    }

    /**
     * Builds a new Gson on each call. Null fields are left out while ints and longs always print,
     * so an order with only groupId "g1" shows as
     * {"groupId":"g1","orderStatus":0,"orderType":0,"questionId":0}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
