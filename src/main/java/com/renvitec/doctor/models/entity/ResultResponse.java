/*
 * Wraps a single boolean result; a missing key leaves it false.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class ResultResponse {

    @SerializedName("result")
    public boolean result;
}
