/*
 * Holds the name and data strings from a BusinessMsg's content; the dispatcher branches on name
 * and parses data per branch.
 */
package com.renvitec.doctor.third.push

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SilentMsgEntity : Serializable {
    /**
     * 透明消息名称
     */
    @SerializedName("name")
    var name: String? = null
    /**
     * 透明消息数据
     */
    @SerializedName("data")
    var `data`: String? = null
}
