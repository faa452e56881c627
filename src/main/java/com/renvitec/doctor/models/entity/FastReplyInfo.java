/*
 * One page of quick replies: page number, page size, total pages and the reply items.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FastReplyInfo {

    public static final int VIEW_TYPE_EMPTY=1;

    @SerializedName("pageNum")
    public int pageNum;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("pages")
    public int pages;
    @SerializedName("list")
    public ArrayList<ListBean> list;

    public static class ListBean implements Serializable{

        /**
         * Has no SerializedName, so Gson fills it only from a matching showViewType key; otherwise
         * it stays 0, beside VIEW_TYPE_EMPTY's value of 1.
         */
        public int showViewType=0;

        @SerializedName("replyId")
        public String replyId;
        @SerializedName("content")
        public String content;
        @SerializedName("tags")
        public List<String> tags;
    }
}
