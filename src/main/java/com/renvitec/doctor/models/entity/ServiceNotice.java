/*
 * Holds a notice's noticeType, serviceType and status as strings parsed from same-named JSON keys.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class ServiceNotice {

    @SerializedName("noticeType")
    public String noticeType;

    @SerializedName("serviceType")
    public String serviceType;

    @SerializedName("status")
    public String status;
}
