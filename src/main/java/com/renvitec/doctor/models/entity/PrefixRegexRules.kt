/*
 * Holds two Gson-mapped mutable string lists, keyed prefixList and regularList in JSON.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName

data class PrefixRegexRules(
    @SerializedName("prefixList")
    var prefixList: ArrayList<String>,
    @SerializedName("regularList")
    var regularList: ArrayList<String>
) {
    /**
     * Returns Any's default class-and-hash text, not the data-class listing of both lists.
     */
    override fun toString(): String {
        return super.toString()
    }
}
