/*
 * Holds one page of sound items, with currentPage and totalPage as longs; each item carries doctor
 * name and image, title, file index, release time, length and listen count.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoundPage {

    @SerializedName("currentPage")
    public long currentPage;

    @SerializedName("list")
    public List<SoundItem> list;

    @SerializedName("totalPage")
    public long totalPage;

    public static class SoundItem {

        @SerializedName("doctorImage")
        public String doctorImage;

        @SerializedName("doctorName")
        public String doctorName;

        @SerializedName("listenedNum")
        public String listenedNum;

        @SerializedName("releaseTime")
        public String releaseTime;

        @SerializedName("soundFileIndex")
        public String soundFileIndex;

        @SerializedName("soundId")
        public String soundId;

        @SerializedName("timeLength")
        public String timeLength;

        /**
         * Has no SerializedName, so Gson reads it from a key spelled timeLengthSource, unlike the
         * annotated timeLength beside it.
         */
        public String timeLengthSource;

        @SerializedName("title")
        public String title;
    }
}
