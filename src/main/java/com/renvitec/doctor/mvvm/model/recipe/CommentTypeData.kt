/*
 * Serializable tag entry that Gson can fill from several JSON key spellings per field, plus a
 * local selection flag.
 */
package com.renvitec.doctor.mvvm.model.recipe

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * description: 评论标签数据
 */
class CommentTypeData : Serializable {

    /**
     * 取决于接口数据类型，科室为 [ departmentId ]
     */
    @SerializedName(value = "id", alternate = ["departmentId"])
    var id: String? = null

    /**
     * Filled from name, departmentName or deptName, whichever the JSON carries.
     */
    @SerializedName(value = "name", alternate = ["departmentName", "deptName"])
    var mainTxt: String? = null

    /**
     * Filled from num or count; starts as an empty string when built through either constructor.
     */
    @SerializedName(value = "num", alternate = ["count"])
    var subDescTxt: String? = ""

    @SerializedName("institutionId")
    var hosId: String? = null

    var selected = false

    /**
     * Leaves subDescTxt at its empty-string initializer and hosId null.
     */
    constructor(id: String?, main: String?, selected: Boolean) {
        this.id = id
        this.mainTxt = main
        this.selected = selected
    }

    constructor(id: String?, main: String?, sub: String?, selected: Boolean) {
        this.id = id
        this.mainTxt = main
        this.subDescTxt = sub
        this.selected = selected
    }
}
