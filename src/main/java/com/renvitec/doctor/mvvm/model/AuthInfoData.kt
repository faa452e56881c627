/*
 * Holds a username and encrypted password; both default to empty strings when omitted.
 */
package com.renvitec.doctor.mvvm.model

data class AuthInfoData(
    val username: String = "",
    val encryptedPassword: String = ""
)
