/*
 * Gson model of a label: JSON "id" maps to labelId, with an integer type code and a display name
 * for that type.
 */
package com.renvitec.doctor.views.assistant.model;

import com.google.gson.annotations.SerializedName;

public class LabelInfo {
    @SerializedName(value = "id")
    public String labelId;
    @SerializedName(value = "institutionId")
    public String institutionId;
    @SerializedName(value = "labelName")
    public String labelName;
    @SerializedName(value = "labelType")
    public int labelType;
    @SerializedName(value = "labelTypeName")
    public String labelTypeName;
}
