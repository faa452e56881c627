package com.renvitec.doctor.task

import com.google.gson.annotations.SerializedName

/**
 * The app's look from the settings (keyType 9): the logo and the login page's logo.
 */
data class AppCreateInfo(
    @SerializedName("logo") val logo: String?,
    @SerializedName("loginLogo") val loginLogo: String?,
)
