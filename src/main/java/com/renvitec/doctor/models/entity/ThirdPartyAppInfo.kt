/*
 * Holds a third-party client's name, icon and scope from JSON, all nullable; Serializable lets it
 * go into Bundles or Java serialization streams.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThirdPartyAppInfo(
    @SerializedName("clientName")
    val clientName: String?, // 客户端名称
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("scope")
    val scope: String? // 授权类型
) : Serializable
