/*
 * Pairs a handler name with a raw JsonElement, so the data field can hold any JSON object, array
 * or primitive without a fixed type.
 */
package com.renvitec.doctor.mvvm.m.jsbridge;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CmdInputParamData implements Serializable {
    @SerializedName("handlerName")
    public String handlerName;
    @SerializedName("data")
    public JsonElement data;
}
