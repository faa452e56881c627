/*
 * Gson result holding a success flag and the doctor's prescription URL.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class RecipeUrlResult {
    @SerializedName("success")
    public boolean success;
    @SerializedName("doctorRecipeUrl")
    public String doctorRecipeUrl;
}
