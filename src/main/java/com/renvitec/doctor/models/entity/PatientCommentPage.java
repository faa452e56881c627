/*
 * Holds one page of patient comments with currentPage and totalPage, plus a commentsNum count that
 * arrives here as a string.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientCommentPage {

    @SerializedName("commentsNum")
    public String commentsNum;

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("patientComments")
    public List<PatientComment> patientComments;

    @SerializedName("totalPage")
    public int totalPage;

    /**
     * Serializes the page and its comments as JSON through a new default Gson.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class PatientComment {

        @SerializedName("commentContent")
        public String commentContent;

        @SerializedName("commentDate")
        public String commentDate;

        @SerializedName("commentTag")
        public String commentTag;

        @SerializedName("phone")
        public String phone;

        /**
         * star is a string here, unlike the float in MyServicesInfo, so a value such as 4.5
         * arrives unparsed.
         */
        @SerializedName("star")
        public String star;
    }
}
