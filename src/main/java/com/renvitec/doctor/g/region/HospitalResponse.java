/*
 * Gson-mapped list of hospitals, each with flush, organization and platform codes, a level and its
 * display name, a name, and special departments.
 */
package com.renvitec.doctor.g.region;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HospitalResponse {

    @SerializedName("hospitals")
    public List<Hospital> hospitals;

    public static class Hospital {

        @SerializedName("flushCode")
        public String flushCode;
        @SerializedName("level")
        public String level;
        @SerializedName("levelName")
        public String levelName;
        @SerializedName("name")
        public String name;
        @SerializedName("organizationCode")
        public String organizationCode;
        @SerializedName("platformCode")
        public String platformCode;
        /**
         * Special departments come as one string, not a list; any splitting is left to the caller.
         */
        @SerializedName("specialDepartments")
        public String specialDepartments;

    }
}
