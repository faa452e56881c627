/*
 * Holds one page of doctor news items along with currentPage, totalPage and a commentsNum count;
 * each item keeps its newsId, title and image as strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorNewsPage {

    @SerializedName("commentsNum")
    public int commentsNum;

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("doctorNewsVos")
    public List<DoctorNewsItem> doctorNewsVos;

    @SerializedName("totalPage")
    public int totalPage;

    public static class DoctorNewsItem {

        @SerializedName("image")
        public String image;

        @SerializedName("newsId")
        public String newsId;

        @SerializedName("title")
        public String title;
    }
}
