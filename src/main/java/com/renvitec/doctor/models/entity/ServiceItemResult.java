/*
 * The JSON key item fills a ServiceIds holder of six string ids: hospitalId, departId, employeeId,
 * merchantId, performId and serverId. item is null when the key is absent.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class ServiceItemResult {

    @SerializedName("item")
    public ServiceIds item;

    public static class ServiceIds {

        @SerializedName("hospitalId")
        public String hospitalId;

        @SerializedName("departId")
        public String departId;

        @SerializedName("employeeId")
        public String employeeId;

        @SerializedName("merchantId")
        public String merchantId;

        @SerializedName("performId")
        public String performId;

        @SerializedName("serverId")
        public String serverId;

    }

}
