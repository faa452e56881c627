/*
 * Gson-mapped list of strings under the JSON key keys.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 关键字列表
 */

public class KeyList {

    @SerializedName("keys")
    public List<String> keys;
}
