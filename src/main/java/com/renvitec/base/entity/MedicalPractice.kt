/*
 * Holds one medical practice record that links a department to an institution; every field may be
 * null.
 */
package com.renvitec.base.entity

import androidx.annotation.Keep

@Keep
data class MedicalPractice(
    val departmentId: String? = null,
    val departmentName: String? = null,
    val institutionId: String? = null,
    val institutionName: String? = null,
    val practiceId: String? = null,
    val isCurrentPractice: Int?=null
)
