/*
 * Holds one optional string value, null unless a caller supplies it.
 */
package com.renvitec.doctor.models.entity

data class AgreementInfoData(
    val value: String? = null
)
