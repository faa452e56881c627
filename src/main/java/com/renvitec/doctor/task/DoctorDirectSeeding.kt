/*
 * Gson model of the live-streaming licence key and URL, both nullable.
 */
package com.renvitec.doctor.task

import com.google.gson.annotations.SerializedName

data class DoctorDirectSeeding(
    @SerializedName("licenceKey") val licenceKey: String?,
    @SerializedName("licenceURL") val licenceURL: String?
)
