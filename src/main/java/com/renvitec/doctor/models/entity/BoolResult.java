/*
 * Gson target that maps the JSON key bool onto the success flag.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class BoolResult {

    /**
     * Boxed Boolean, so it stays null when bool is absent.
     */
    @SerializedName("bool")
    public Boolean success;
}
