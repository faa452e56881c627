/*
 * Carries one certificate record as Gson parses it from JSON keys matching the field names; every
 * value, money and status included, stays a raw string.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CertificateInfo {

    @SerializedName("certificateType")
    public String certificateType;

    @SerializedName("certificateTypeDesc")
    public String certificateTypeDesc;

    @SerializedName("idCard")
    public String idCard;

    /**
     * 图片url
     */
    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * 收益
     */
    @SerializedName("money")
    public String money;

    /**
     * 是否有气泡
     */
    @SerializedName("popup")
    public String popup;

    /**
     * 证件审核不通过原因
     */
    @SerializedName("reason")
    public String reason;

    /**
     * 证件审核状态
     */
    @SerializedName("status")
    public String status;

    /**
     * Serializes the record back to JSON with a new default Gson, so the output uses the same keys
     * as the input and leaves out null fields.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
