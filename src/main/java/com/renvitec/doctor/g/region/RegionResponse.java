/*
 * Gson-mapped regions grouped by first letter, each region with a code, an input code, a name and
 * a region id.
 */
package com.renvitec.doctor.g.region;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionResponse {

    @SerializedName("regions")
    public List<RegionGroup> regions;

    /**
     * One group per first letter, in the order received; this class does no sorting or grouping
     * itself.
     */
    public static class RegionGroup {

        @SerializedName("firstLetter")
        public String firstLetter;
        @SerializedName("regionList")
        public List<Region> regionList;

        public static class Region {

            @SerializedName("code")
            public String code;
            @SerializedName("inputCode")
            public String inputCode;
            @SerializedName("name")
            public String name;
            @SerializedName("regionId")
            public String regionId;
        }
    }
}
