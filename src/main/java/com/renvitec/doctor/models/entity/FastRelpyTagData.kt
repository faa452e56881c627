/*
 * A serializable quick-reply tag parsed by Gson. num, checked and sort map by their field names.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FastRelpyTagData : Serializable {
    @SerializedName("id")
    var id: String? = null

    /**
     * Gson reads this from either the tagName or the text key, but always writes it back as
     * tagName.
     */
    @SerializedName(value = "tagName", alternate = ["text"])
    var text: String? = null
    var num: Int = 0
    var checked: Boolean = false
    var sort: String? = null
}
