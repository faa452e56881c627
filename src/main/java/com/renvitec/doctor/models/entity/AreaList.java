/*
 * Holds a Gson-parsed list of areas, each pairing an areaId with its display areaName, read from
 * JSON keys of the same names.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 地区列表
 */
public class AreaList {

    @SerializedName("areas")
    public ArrayList<AreaItem> areas;

    public static class AreaItem {

        @SerializedName("areaId")
        public String areaId;

        @SerializedName("areaName")
        public String areaName;
    }
}
