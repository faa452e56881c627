/*
 * A Gson-mapped pair of a group id and its shieldIdList, accessed through explicit getters and
 * setters. Both fields stay null when their keys are missing from the JSON.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GroupDisturbData : Serializable {
    @SerializedName("groupId")
    private var groupId: String? = null

    @SerializedName("shieldIdList")
    private var shieldIdList: MutableList<String?>? = null

    fun getGroupId(): String? {
        return groupId
    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * object.
     */
    fun getShieldIdList(): MutableList<String?>? {
        return shieldIdList
    }

    fun setShieldIdList(shieldIdList: MutableList<String?>?) {
        this.shieldIdList = shieldIdList
    }
}
