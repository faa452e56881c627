/*
 * A page of follow-up templates, each with picture URL, doctor ID, title, content and template ID,
 * plus an isMore flag from the response.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VisitHomeInfo {

    @SerializedName("isMore")
    public boolean isMore;
    @SerializedName("list")
    public List<ListBean> list;

    /**
     * Only the item class implements Serializable, so a single template, not the whole page,
     * supports Java serialization.
     */
    public static class ListBean implements Serializable {
        /**
         * doctorId : 1001
         * title : 随访模板标题
         * content : 随访模板内容
         * followupTemplateId : 1
         */

        @SerializedName("pictureUrl")
        public String pictureUrl;
        @SerializedName("doctorId")
        public String doctorId;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("followupTemplateId")
        public String followupTemplateId;
    }
}
