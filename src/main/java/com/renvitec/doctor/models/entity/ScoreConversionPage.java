/*
 * A page of score conversion items with totalPage, currentPage and an int doctorScore.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScoreConversionPage {

    @SerializedName("totalPage")
    public int totalPage;

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("doctorScore")
    public int doctorScore;

    @SerializedName("scoreConversionItems")
    public List<ScoreConversionItem> scoreConversionItems;

    /**
     * Each item's score is a string while doctorScore is an int, so comparing them needs parsing.
     */
    public static class ScoreConversionItem {
        @SerializedName("id")
        public String id;

        @SerializedName("type")
        public String type;

        @SerializedName("name")
        public String name;

        @SerializedName("itemImg")
        public String itemImg;

        @SerializedName("score")
        public String score;
    }
}
