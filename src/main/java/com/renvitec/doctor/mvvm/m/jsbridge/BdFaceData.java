/*
 * Holds a name and an ID number, each read by Gson from its same-named JSON key.
 */
package com.renvitec.doctor.mvvm.m.jsbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BdFaceData implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("idNumber")
    public String idNumber;

}
