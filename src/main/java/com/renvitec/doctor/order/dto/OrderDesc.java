/*
 * Gson holder for whether an order exists plus descriptive text; existOrder reads false and desc
 * null when their JSON keys are absent.
 */
package com.renvitec.doctor.order.dto;

import com.google.gson.annotations.SerializedName;

public class OrderDesc {

    @SerializedName("existOrder")
    public boolean existOrder;
    @SerializedName("desc")
    public String desc;

    public boolean getExistOrder() {
        return existOrder;
    }

    public String getDesc() {
        return desc;
    }

    public void setExistOrder(boolean existOrder) {
        this.existOrder = existOrder;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
