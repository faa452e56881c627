/*
 * Combines a service list with a page of patient comments and the commentsNum, currentPage and
 * totalPage counters, all filled by Gson.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyServicesInfo {

    @SerializedName("commentsNum")
    public int commentsNum;

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("myServices")
    public List<ServiceItem> myServices;

    @SerializedName("patientComments")
    public List<PatientCommentWithStar> patientComments;

    @SerializedName("totalPage")
    public int totalPage;

    /**
     * Dumps the whole object as JSON through a new default Gson, with both nested lists included.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class PatientCommentWithStar {

        @SerializedName("commentContent")
        public String commentContent;

        @SerializedName("commentDate")
        public String commentDate;

        @SerializedName("commentTag")
        public String commentTag;

        @SerializedName("phone")
        public String phone;

        /**
         * Unlike PatientCommentPage.PatientComment, star is a float here, so a rating such as 4.5
         * parses directly, while a non-numeric value makes Gson throw.
         */
        @SerializedName("star")
        public float star;
    }

    public static class ServiceItem {

        @SerializedName("img")
        public String img;

        @SerializedName("name")
        public String name;

        @SerializedName("openService")
        public int openService;

        @SerializedName("price")
        public String price;

        @SerializedName("pricingPrivilege")
        public String pricingPrivilege;

        @SerializedName("type")
        public String type;

        @SerializedName("typeId")
        public String typeId;
    }
}
