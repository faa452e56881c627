/*
 * Gson maps the JSON object under "recordBean" onto a nested holder with a title and content.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A sent follow-up record (/flup/record/get).
 */
public class VisitTemplateDetailInfo {

    @SerializedName("recordBean")
    public RecordBean recordBean;

    public static class RecordBean {
        public String title;
        public String content;
    }
}
