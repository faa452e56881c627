/*
 * The JSON key record fills recordBean, a Record with title and content strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class RecordResult {
    @SerializedName("record")
    public Record recordBean;

    public static class Record {

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

    }
}
