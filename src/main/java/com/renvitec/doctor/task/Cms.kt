/*
 * Gson model of a CMS response: doctor auth URL and setting items.
 */
package com.renvitec.doctor.task

import com.google.gson.annotations.SerializedName

data class Cms(
    @SerializedName("doctorAuthUrl") val doctorAuthUrl: String?,
    @SerializedName("appSettings") val appSettings: MutableList<CmsItem>?
)
