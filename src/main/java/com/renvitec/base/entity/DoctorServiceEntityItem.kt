package com.renvitec.base.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 医生服务
 * {
"isOpen": 0,
"name": "图文问诊",
"price": "5~50元",
"serviceType": 3
}
 */
@Keep
data class DoctorServiceEntityItem(

    @SerializedName("img")
    val img: String?,
    @SerializedName("isOpen")
    val isOpen: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("serviceType")
    val serviceType: Int?
)
