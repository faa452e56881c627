/*
 * Gson model of one CMS setting; OneLoginConfig.loadConfig reads the nested object matching
 * keyType 9, 14 or 16, and checks status only for 14.
 */
package com.renvitec.doctor.task

import com.google.gson.annotations.SerializedName

data class CmsItem(
    @SerializedName("keyType") val keyType: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("doctorOneLogin") val doctorOneLogin: DoctorOneLogin?,
    @SerializedName("doctorDirectSeeding") val doctorDirectSeeding: DoctorDirectSeeding?,
    @SerializedName("appCreateInfo") val appCreateInfo: AppCreateInfo?,
)
