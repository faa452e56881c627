/*
 * Holds a count: the JSON key count fills the field named size.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class CountResult {
    @SerializedName("count")
    public int size;
}
