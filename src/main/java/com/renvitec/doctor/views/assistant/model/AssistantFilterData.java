/*
 * Filter option lists, each a list of id and name pairs. initStatusOptions must be called before
 * statusFilterItemList is read; it fills that list with three fixed reception states whose ids are
 * "0" to "2".
 */
package com.renvitec.doctor.views.assistant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson filter options; statusFilterItemList stays out of Gson and is filled locally.
 */
public class AssistantFilterData {
    @SerializedName(value = "labelList")
    public List<FilterItem> labelList;

    @SerializedName(value = "dicFilterItemList")
    public List<FilterItem> dicFilterItemList;

    @SerializedName(value = "docNameFilterItemList")
    public List<FilterItem> docNameFilterItemList;

    @SerializedName(value = "medicalFilterItemList")
    public List<FilterItem> medicalFilterItemList;

    @SerializedName(value = "doctorLabelList")
    public List<FilterItem> doctorLabelList;

    @SerializedName(value = "categoryFilterItemList")
    public List<FilterItem> categoryFilterItemList;

    @Expose(deserialize = false, serialize = false)
    public List<FilterItem> statusFilterItemList;

    /**
     * Safe to call again: it creates the list if null and adds the three entries only when the
     * list is empty, so entries are never duplicated and a non-empty list is left as it is.
     */
    public void initStatusOptions() {
        if (statusFilterItemList == null) {
            statusFilterItemList = new ArrayList<>();
        }
        if (statusFilterItemList.isEmpty()) {
            FilterItem status0 = new FilterItem();
            status0.id = "0";
            status0.name = "未接待";
            statusFilterItemList.add(status0);
            FilterItem status1 = new FilterItem();
            status1.id = "1";
            status1.name = "接待中";
            statusFilterItemList.add(status1);
            FilterItem status2 = new FilterItem();
            status2.id = "2";
            status2.name = "已完成";
            statusFilterItemList.add(status2);
        }
    }

    /**
     * The id is kept as a string even for the numeric status entries.
     */
    public static class FilterItem {
        @SerializedName(value = "id")
        public String id;
        @SerializedName(value = "name")
        public String name;
    }
}
