/*
 * A page of score history entries with totalPage, currentPage and an int doctorScore.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScoreHistoryPage {

    @SerializedName("totalPage")
    public int totalPage;

    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("doctorScore")
    public int doctorScore;

    @SerializedName("scoreHistories")
    public List<ScoreHistory> scoreHistories;

    /**
     * scoreDate, scoreType and score are all raw strings; nothing here parses them.
     */
    public static class ScoreHistory {
        @SerializedName("scoreDate")
        public String scoreDate;

        @SerializedName("scoreName")
        public String scoreName;

        @SerializedName("scoreType")
        public String scoreType;

        @SerializedName("score")
        public String score;
    }
}
