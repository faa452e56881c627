/*
 * Wraps a single success flag; an absent key leaves it false.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {

    @SerializedName("success")
    public boolean success;
}
