/*
 * Gson model of one-click login settings; OneLoginConfig reads its appId.
 */
package com.renvitec.doctor.task

import com.google.gson.annotations.SerializedName

data class DoctorOneLogin(
    @SerializedName("appId") val appId: String?,
    @SerializedName("key") val key: String?
)
