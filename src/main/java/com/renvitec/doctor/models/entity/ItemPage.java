/*
 * Holds one page of sales items plus an isMore flag; each item carries its ids, name, picture,
 * commission, diamond value, reference price and sale price.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemPage {

    @SerializedName("isMore")
    public boolean isMore;

    @SerializedName("items")
    public List<SalesItem> items;

    public static class SalesItem {

        @SerializedName("commission")
        public String commission;

        @SerializedName("contentId")
        public String contentId;

        @SerializedName("diamond")
        public String diamond;

        @SerializedName("itemId")
        public String itemId;

        @SerializedName("name")
        public String name;

        @SerializedName("pic")
        public String pic;

        /**
         * refPrice and salePrice stay strings, so any arithmetic on them needs an explicit parse
         * and a check for null or non-numeric text.
         */
        @SerializedName("refPrice")
        public String refPrice;

        @SerializedName("salePrice")
        public String salePrice;

        @SerializedName("salesId")
        public String salesId;

        @SerializedName("shopId")
        public String shopId;

        @SerializedName("status")
        public String status;

        @SerializedName("typeId")
        public String typeId;
    }
}
