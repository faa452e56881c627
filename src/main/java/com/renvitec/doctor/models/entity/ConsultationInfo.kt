/*
 * Gson-mapped consultation record behind a patient conversation, holding display fields such as
 * name, age, sex, status and tags, plus the order and chat target it belongs to. Every property
 * has a default, so the class has a no-arg constructor.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName

class ConsultationInfo {

    @SerializedName("status")
    var status: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("consultTypeDesc")
    var consultTypeDesc: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("sex")
    var sex: String? = null

    @SerializedName("weimaihao")
    var weimaihao: String? = null

    @SerializedName("age")
    var age: String? = null

    @SerializedName("adviceStatus")
    var adviceStatus: String? = null

    @SerializedName("tags")
    var tags: List<String>? = null

    @SerializedName("practiceInstitutionName")
    var practiceInstitutionName: String? = null

    /**
     * These three are non-null with defaults: when a key is absent from the JSON they stay at an
     * empty string or 0.
     */
    @SerializedName("orderId")
    var orderId: String = ""

    @SerializedName("chatType")
    var chatType: Int = 0

    @SerializedName("targetId")
    var targetId: String = ""
}
