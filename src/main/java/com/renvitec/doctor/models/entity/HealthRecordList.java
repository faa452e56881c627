/*
 * Gson-mapped list, under the key health, of HealthRecord entries. Each entry holds five strings
 * whose field names equal their JSON keys, and the list is null when the key is absent.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户健康记录列表
 */
public class HealthRecordList {
    @SerializedName("health")
    public List<HealthRecord> health;

    public static class HealthRecord {

        @SerializedName("keshimc")
        public String keshimc;

        @SerializedName("jiuzhensj")
        public String jiuzhensj;

        @SerializedName("yiyuanmc")
        public String yiyuanmc;

        @SerializedName("zhenduanmc")
        public String zhenduanmc;

        @SerializedName("jiuzhenmxlb")
        public String jiuzhenmxlb;

    }
}
