/*
 * A Gson-mapped holder for the red-dot count, accessed through an explicit getter and setter. It
 * defaults to 0 and may also be null.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BusinessRedPointBean : Serializable {
    @SerializedName("appRedDotNum")
    private var appRedDotNum: Int? = 0

    fun getAppRedDotNum(): Int? {
        return appRedDotNum
    }

    fun setAppRedDotNum(appRedDotNum: Int?) {
        this.appRedDotNum = appRedDotNum
    }
}
