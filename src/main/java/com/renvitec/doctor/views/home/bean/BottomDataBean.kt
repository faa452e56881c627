/*
 * Serializable bottom-bar value: backgroundColor and topMarginWidth are required, every other
 * field defaults to null, and only portalId can be reassigned.
 */
package com.renvitec.doctor.views.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BottomDataBean(
    val backgroundColor: String,
    val fontColor: String? = null,
    val id: String? = null,
    val items: List<Item>? = null,
    var portalId: String? = null,
    val topMarginColor: String? = null,
    val topMarginWidth: Int,
) : Serializable
